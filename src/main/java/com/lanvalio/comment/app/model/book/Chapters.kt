package com.lanvalio.comment.app.model.book

/** A chapter; content is sent only with a single chapter, isReading is local. */
data class Chapters(
    val chapterId: Long = 0,
    var bookId: Long = 0,
    val sortNum: Int = 0,
    val chapterNum: Int = 0,
    val chapterName: String? = null,
    val content: String? = null,
    var isReading: Boolean = false
)
