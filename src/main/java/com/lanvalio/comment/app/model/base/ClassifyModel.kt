/*
 * Category entry decoded by Gson, taking id from "id" or "cateId" and name from "name" or
 * "cateName"; isSelected stays mutable.
 */
package com.lanvalio.comment.app.model.base

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class ClassifyModel(
    @field:SerializedName(value = "id", alternate = ["cateId"])
    @JvmField
    var id: Long = -1L,
    @field:SerializedName(value = "name", alternate = ["cateName"])
    @JvmField
    val name: String,
    @JvmField
    var isSelected: Boolean = false,
)
