package com.lanvalio.comment.app.model.base

/** isImpose 1 = forced update; content = the update notes. */
data class VersionModel(
    val version: String? = null,
    val isImpose: Int? = 0,
    val downUrl: String? = null,
    val content: String? = null
)
