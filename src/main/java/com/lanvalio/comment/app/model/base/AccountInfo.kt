/*
 * An ObjectBox entity for a stored sign-in account: phone and password, plus a uid, name and
 * avatar for each of the qq, wx and wb platforms.
 */
package com.lanvalio.comment.app.model.base

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The id is assignable, so the store keeps the id the caller sets rather than always generating
 * one.
 */
@Entity
data class AccountInfo(
        @Id(assignable = true) @JvmField var id: Long = 0,
        @JvmField var phone: String? = null,
        @JvmField var password: String? = null,
        @JvmField var qq_uid: String? = null,
        @JvmField var qq_name: String? = null,
        @JvmField var qq_avatar: String? = null,
        @JvmField var wx_uid: String? = null,
        @JvmField var wx_name: String? = null,
        @JvmField var wx_avatar: String? = null,
        @JvmField var wb_uid: String? = null,
        @JvmField var wb_name: String? = null,
        @JvmField var wb_avatar: String? = null
)
