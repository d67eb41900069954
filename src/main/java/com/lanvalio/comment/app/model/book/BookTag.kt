package com.lanvalio.comment.app.model.book

/** color is hex without '#'; type 2 is the category label. */
data class BookTag(val text: String? = null, val color: String = "999999", val type: Int = 0)
