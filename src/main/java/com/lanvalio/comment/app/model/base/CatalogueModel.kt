package com.lanvalio.comment.app.model.base

/**
 * 目录
 */
data class CatalogueModel(
    @JvmField
    var id: Long = 0,
    @JvmField
    val name: String? = null
)
