/*
 * Holds one section of channel books decoded by Gson. Each annotated field accepts its primary key
 * or an alternate key, so payloads using "books", "recomName" or "remainTime" fill the same class
 * as those using "bookList", "title" or "downTime".
 */
package com.lanvalio.comment.app.model.base

import com.google.gson.annotations.SerializedName
import com.lanvalio.comment.app.model.book.BookSimpleModel
import kotlin.jvm.JvmField

/**
 * finishTime and hasMore have no SerializedName, so Gson matches them only by their own field
 * names.
 */
data class ChannelBookListModel(
    @field:SerializedName(value = "id", alternate = ["classifyId"])
    @JvmField
    var id: Long = -1L,
    @field:SerializedName(value = "title", alternate = ["recomName"])
    @JvmField
    val title: String,
    @field:SerializedName(value = "type", alternate = ["recomAlign"])
    @JvmField
    val type: Int,
    @field:SerializedName(value = "bookList", alternate = ["books"])
    @JvmField
    val bookList: List<BookSimpleModel>,
    @field:SerializedName(value = "downTime", alternate = ["remainTime"])
    @JvmField
    val downTime: Long? = null,
    @JvmField
    val finishTime: Long? = null,
    @JvmField
    val hasMore: Int = 0
)
