/*
 * Plain welfare item; @JvmField lets Java read its fields directly, without getters.
 */
package com.lanvalio.comment.app.model.base

import kotlin.jvm.JvmField

class WelfareModel(
    @JvmField val type: Int,
    @JvmField val title: String,
    @JvmField val coverImg: String,
    @JvmField val url: String
)
