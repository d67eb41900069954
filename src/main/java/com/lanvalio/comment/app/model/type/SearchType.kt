package com.lanvalio.comment.app.model.type

/** A row of the search list: a book or the "nothing found" notice. */
interface SearchType
