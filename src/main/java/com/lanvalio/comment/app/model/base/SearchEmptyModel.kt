package com.lanvalio.comment.app.model.base

import com.lanvalio.comment.app.model.type.SearchType

/** Heads the recommended books when a search finds nothing. */
data class SearchEmptyModel(val keyWord: String?) : SearchType
