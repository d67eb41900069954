package com.lanvalio.comment.app.model.objectbox

import com.blankj.utilcode.util.Utils
import com.lanvalio.comment.app.model.MyObjectBox
import com.lanvalio.comment.app.model.base.NotificationModel
import com.lanvalio.comment.app.model.base.SearchKey
import com.lanvalio.comment.app.model.base.UserInfo
import com.lanvalio.comment.app.model.book.BookSimpleModel
import io.objectbox.Box
import io.objectbox.BoxStore

/**
 * The boxes of one user (SP "userId", 0 when signed out): each user has a store of their own, built on first use,
 * so a shelf, messages, search history and the signed-in user never show across accounts.
 */
object BoxStoreUtils {
    private val stores = HashMap<Long, BoxStore>()

    @Synchronized
    private fun store(userId: Long): BoxStore = stores.getOrPut(userId) {
        MyObjectBox.builder().androidContext(Utils.getApp()).build()
    }

    fun getBookShelfBox(userId: Long): Box<BookSimpleModel>? = store(userId).boxFor(BookSimpleModel::class.java)

    fun getNotificationBox(userId: Long): Box<NotificationModel>? = store(userId).boxFor(NotificationModel::class.java)

    fun getSearchKeyBox(userId: Long): Box<SearchKey>? = store(userId).boxFor(SearchKey::class.java)

    fun getUserInfoBox(userId: Long): Box<UserInfo>? = store(userId).boxFor(UserInfo::class.java)
}
