/*
 * One log entry holding a user name, optional cover image, money, minutes and creation time.
 */
package com.lanvalio.comment.app.model.base

data class MasterLogModel(
    val userName: String,
    val coverImg: String? = null,
    val money: Double? = 0.0,
    val createTime: Long,
    val minute: Int? = 0,
)
