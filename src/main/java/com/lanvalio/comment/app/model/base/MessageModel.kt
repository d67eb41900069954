/*
 * Message record whose time and msgType are required while id stays mutable; title, content, info
 * and image are optional, and JvmField exposes every property as a Java field.
 */
package com.lanvalio.comment.app.model.base

import kotlin.jvm.JvmField

data class MessageModel(
    @JvmField
    var id: Long = 0,
    @JvmField
    val time: Long,
    @JvmField
    val title: String? = null,
    @JvmField
    val content: String? = null,
    @JvmField
    val msgType: String,
    @JvmField
    val info: String? = null,
    @JvmField
    val image: String? = null,
)
