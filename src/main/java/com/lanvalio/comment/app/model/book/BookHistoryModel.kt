/*
 * A history entry for one book: id, name, cover and a chapter.
 */
package com.lanvalio.comment.app.model.book

data class BookHistoryModel(
    val bookId: Long = 0,
    val bookName: String? = null,
    val coverImage: String? = null,
    val chapterVO: Chapters? = null
)
