package com.lanvalio.comment.app.model.base

/**
 * banner
 */
data class BannerModel(
    val image: String = "",
    val typeInfo: String = "",
    val bannerType: Int? = 0
)
