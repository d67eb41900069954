package com.lanvalio.comment.app.model.base

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A received push notification, listed on the message screen.
 */
@Entity
data class NotificationModel(
        @Id(assignable = true) @JvmField var id: Long = 0,
        @JvmField var time: Long = 0,
        @JvmField var hasRead: Boolean = false,
        @Convert(converter = MessageModelConverter::class, dbType = String::class) @JvmField var extrasInfo: MessageModel? = null
)
