package com.lanvalio.comment.app.net.manager

import com.blankj.utilcode.util.SPUtils
import com.lanvalio.comment.app.model.base.UserInfo
import com.lanvalio.comment.app.model.objectbox.BoxStoreUtils
import io.reactivex.Single
import org.simple.eventbus.EventBus

/**
 * The signed-in user: its id in SP "userId" (0 = signed out), the user itself in the UserInfo box.
 */
object UserManager {
    private var user: UserInfo? = null
        get() {
            if (field == null && isLogin()) field = BoxStoreUtils.getUserInfoBox(userId())?.get(userId())
            return field
        }

    private fun userId() = SPUtils.getInstance().getLong("userId", 0)

    fun isLogin() = userId() != 0L

    /** The stored user, read off the calling thread; signed out it fails (no user), which callers read as a null user. */
    val self: Single<UserInfo>?
        get() = Single.fromCallable { user }

    /** Sent as the "token" header; empty when signed out. */
    val token: String
        get() = user?.accessToken ?: ""

    /** Stores the user the server returned; on sign-in it also becomes the current user id. */
    fun refreshUserInfo(userInfo: UserInfo, login: Boolean) {
        if (login) SPUtils.getInstance().put("userId", userInfo.id)
        user = userInfo
        BoxStoreUtils.getUserInfoBox(userInfo.id)?.put(userInfo)
    }

    fun logout() {
        BoxStoreUtils.getUserInfoBox(userId())?.remove(userId())
        user = null
        SPUtils.getInstance().put("userId", 0L)
        EventBus.getDefault().post(0, "user_logout")
    }
}
