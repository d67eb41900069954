/*
 * A bookmark: chapter and start position, both 0 by default.
 */
package com.lanvalio.comment.app.model.book

data class BookMark(val chapter: Int = 0, val startPos: Int = 0)
