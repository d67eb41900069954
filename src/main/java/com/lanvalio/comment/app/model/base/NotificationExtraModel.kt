package com.lanvalio.comment.app.model.base

/** A push message's extras: msgType "1" = info is a web URL, "2" = info is a book id. */
data class NotificationExtraModel(val info: String? = null, val msgType: String = "", val image: String? = null)
