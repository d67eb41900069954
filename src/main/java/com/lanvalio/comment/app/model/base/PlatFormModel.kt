package com.lanvalio.comment.app.model.base

/** A third-party sign-in result (WeChat supplies unionid). */
data class PlatFormModel(
    val openId: String?,
    val access_token: String?,
    val name: String?,
    val iconUrl: String?,
    val unionid: String? = null
)
