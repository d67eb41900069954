package com.lanvalio.comment.app.model.base

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The signed-in user, as the server sends it and the store keeps it.
 */
@Entity
data class UserInfo(
        @Id(assignable = true) @JvmField var id: Long = 0,
        @JvmField var name: String? = null,
        @JvmField var image: String? = null,
        @JvmField var age: Int? = null,
        @JvmField var introduce: String? = null,
        @JvmField var comment_name: String? = null,
        @JvmField var phone: String? = null,
        @JvmField var qq_uid: String? = null,
        @JvmField var qq_name: String? = null,
        @JvmField var wx_uid: String? = null,
        @JvmField var wx_name: String? = null,
        @JvmField var wb_uid: String? = null,
        @JvmField var wb_name: String? = null,
        @JvmField var channel: String? = null,
        @JvmField var latitude: String? = null,
        @JvmField var longitude: String? = null,
        @JvmField var status: Int? = null,
        @JvmField var power: Int? = null,
        @JvmField var isOfficial: Int? = null,
        @JvmField var create_time: Long? = null,
        @JvmField var update_time: Long? = null,
        @JvmField var keyWord: String? = null,
        @JvmField var uuid: String? = null,
        @JvmField var isFriend: Int = 0,
        @JvmField var signInfo: String? = null,
        @JvmField var beFavorCount: Int = 0,
        @JvmField var attentionCount: Int = 0,
        @JvmField var fansCount: Int = 0,
        @JvmField var storyCount: Int = 0,
        @JvmField var rewardCount: Int = 0,
        @JvmField var favorCount: Int = 0,
        @JvmField var birthDay: String? = null,
        @JvmField var constellation: String? = null,
        @JvmField var gender: Int? = null,
        @JvmField var city: String? = null,
        @JvmField var accessToken: String? = null,
        @Convert(converter = ChannelInfoModelConverter::class, dbType = String::class) @JvmField var userChannelVO: ChannelInfo? = null,
        @JvmField var newBagSign: Int? = null,
        @JvmField var inviteSign: Int? = null
)
