package com.lanvalio.comment.app.model.base

/** money is whole yuan as text. */
data class RedBagInfoModel(val money: String? = null)
