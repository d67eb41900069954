/*
 * Stores and updates per-user NotificationModel entities in an ObjectBox box that BoxStoreUtils
 * picks by the "userId" long from SPUtils, 0 when unset. Read state is the hasRead flag. Unread
 * lookups query NotificationModel_.hasRead equal to false. The single-item updates return 1 when
 * one entity was marked and 0 otherwise. Marking all as read runs in the background, so an unread
 * check made right after may still find unread entries.
 */
package com.lanvalio.alpaca.app.manager

import com.blankj.utilcode.util.SPUtils
import com.lanvalio.comment.app.model.base.NotificationModel
import com.lanvalio.comment.app.model.base.NotificationModel_
import com.lanvalio.comment.app.model.objectbox.BoxStoreUtils
import org.jetbrains.anko.coroutines.experimental.bg
import timber.log.Timber

object NotificationManager {


    fun putNotificaction(notify: NotificationModel): Long {
        val box = BoxStoreUtils.getNotificationBox(
                SPUtils.getInstance().getLong("userId", 0))
                ?: return -1
        val id = box.put(notify)
        Timber.i("bookId=%s,保存书架成功-%s", notify.id, id)
        return id
    }

    fun updateNotificationReadState(): Int {
        val box = BoxStoreUtils.getNotificationBox(SPUtils.getInstance().getLong("userId", 0))
                ?: return 0
        // findFirst takes only one unread notification, so each call marks at most one; the result
        // is 0 when there is none or no box.
        val notification = box.query().equal(NotificationModel_.hasRead, false).build().findFirst()
        return when {
            notification != null -> {
                notification.hasRead = true
                box.put(notification)
                1
            }
            else -> {
                Timber.e("没有未读消息")
                0
            }
        }
    }

    fun updteNotificationReadState(id: Long): Int {
        val box = BoxStoreUtils.getNotificationBox(SPUtils.getInstance().getLong("userId", 0))
                ?: return 0
        val notification = box.get(id)
        // A notification found by id returns 1 even if it was already read; an unknown id or a
        // missing box gives 0.
        return when {
            notification != null -> {
                notification.hasRead = true
                box.put(notification)
                1
            }
            else -> {
                Timber.e("没有未读消息")
                0
            }
        }
    }

    fun updateAllNotificationReadState() {
        BoxStoreUtils.getNotificationBox(SPUtils.getInstance().getLong("userId", 0))?.let { box ->
            bg {
                box.query().equal(NotificationModel_.hasRead, false).build().find().forEach { n ->
                    n.hasRead = true
                    box.put(n)
                }
            }
        }
    }

    fun getNotificationList(from: Long, pageSize: Long): List<NotificationModel>? {
        // Paged by offset and limit in stored order, with no filter on read state.
        return BoxStoreUtils.getNotificationBox(SPUtils.getInstance().getLong("userId", 0))?.query()
                ?.build()?.find(from, pageSize)
    }

    fun hasUnReadNotification(): Boolean {
        val box =
                BoxStoreUtils.getNotificationBox(SPUtils.getInstance().getLong("userId", 0))
                        ?: return false

        // Returns false as well when there is no box for the user.
        return box.query().equal(NotificationModel_.hasRead, false).build().find().isNotEmpty()
    }
}
