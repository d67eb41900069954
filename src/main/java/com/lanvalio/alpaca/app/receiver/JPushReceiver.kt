/*
 * Reacts to JPush broadcasts by action. Custom messages and registration IDs are only logged. An
 * arriving notification is parsed and saved through NotificationManager. An opened notification
 * brings the app forward and jumps to a screen chosen from its extras. Both notification paths
 * read the title, alert and extras strings from the intent bundle, then parse the extras JSON with
 * jolyglot into NotificationExtraModel.
 */
package com.lanvalio.alpaca.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.lanvalio.alpaca.app.manager.NotificationManager
import com.lanvalio.alpaca.app.module.main.activity.MainActivity
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.comment.app.framework.utils.ActivityUtils
import com.lanvalio.comment.app.model.base.MessageModel
import com.lanvalio.comment.app.model.base.NotificationExtraModel
import com.lanvalio.comment.app.model.base.NotificationModel
import com.lanvalio.comment.app.model.json.jolyglot
import timber.log.Timber

class JPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras
        // A null intent gives a null action, which falls to the else branch and is only logged.
        when (intent?.action) {
            JPushInterface.ACTION_MESSAGE_RECEIVED -> Timber.i("接受到推送下来的通知 ACTION_MESSAGE_RECEIVED")

            JPushInterface.ACTION_NOTIFICATION_RECEIVED -> {
                Timber.i("接受到推送下来的通知 ACTION_NOTIFICATION_RECEIVED")
                receivingNotification(context, bundle)
            }
            JPushInterface.ACTION_NOTIFICATION_OPENED -> {
                Timber.i("用户点击打开了通知")
                openNotification(context, bundle)
            }
            JPushInterface.ACTION_REGISTRATION_ID -> {
                // The registration ID is only logged; this class neither stores it nor sends it
                // anywhere.
                val regId = bundle?.getString(JPushInterface.EXTRA_REGISTRATION_ID)
                Timber.i("JPush用户注册成功:$regId")
            }
            else -> Timber.i("Unhandled intent - %s", intent?.action)
        }
    }


    /**
     * 接收
     */
    private fun receivingNotification(context: Context?, bundle: Bundle?) {
        val title = bundle?.getString(JPushInterface.EXTRA_TITLE)
        Timber.i(" title : $title")
        val message = bundle?.getString(JPushInterface.EXTRA_ALERT)
        Timber.i("message : $message")
        val extraJson = bundle?.getString(JPushInterface.EXTRA_EXTRA)
        Timber.i("extras : $extraJson")

        // A notification without extras JSON is not saved here, even when it has a title and
        // alert.
        if (null != extraJson) {

            // One timestamp feeds both models, so the message and its stored record carry the same
            // time.
            val time = System.currentTimeMillis()

            // Any exception from parsing malformed extras is not caught in this method.
            val extraNotification = jolyglot.fromJson(extraJson, NotificationExtraModel::class.java)

            val info = extraNotification.info
            val msgType = extraNotification.msgType
            val image = extraNotification.image

            val messageModel = MessageModel(time = time, title = title, content = message, msgType = msgType, info = info, image = image)

            // Stored as unread; this class changes read state only through
            // NotificationManager.updateNotificationReadState when a notification is opened.
            val notificationModel = NotificationModel(time = time, hasRead = false, extrasInfo = messageModel)

            //保存信息
            NotificationManager.putNotificaction(notificationModel)
        }

    }

    /**
     * 打开
     */
    private fun openNotification(context: Context?, bundle: Bundle?) {
        val title = bundle?.getString(JPushInterface.EXTRA_TITLE)
        Timber.i(" title : $title")
        val message = bundle?.getString(JPushInterface.EXTRA_ALERT)
        Timber.i("message : $message")
        val extraJson = bundle?.getString(JPushInterface.EXTRA_EXTRA)
        Timber.i("extras : $extraJson")

        // A backgrounded app is launched. A foreground app whose MainActivity is not started jumps
        // to main with 1. Otherwise no navigation happens before the extras routing.
        if (!AppUtils.isAppForeground("com.lanvalio.alpaca.app")) {
            AppUtils.launchApp("com.lanvalio.alpaca.app")
        } else if (!ActivityUtils.isActivityStart(MainActivity::class.java)) {
            ActivitySkipUtils.skipMain(1)
        }

        if (null != extraJson) {

            val extraNotification = jolyglot.fromJson(extraJson, NotificationExtraModel::class.java)

            // With msgType "1", info goes to the general web screen. With "2", info is parsed as a
            // book id. Any other type opens nothing beyond the launch above.
            when (extraNotification.msgType) {
                "1" -> {
                    extraNotification.info?.let {
                        ActivitySkipUtils.skipGeneralWeb(it)
                    }
                }
                "2" -> {
                    // A null info skips the jump. "1024" opens book 1024. A non-numeric value such
                    // as "12a" makes toLong throw, and nothing here catches it.
                    extraNotification.info?.toLong()?.let {
                        ActivitySkipUtils.skipBookDetail(it)
                    }
                }
            }
            //更新信息可读状态
            NotificationManager.updateNotificationReadState()
        }
        // Runs whether or not extras were present, and clears every JPush notification, not only
        // the opened one.
        JPushInterface.clearAllNotifications(Utils.getApp());
    }

}
