/*
 * Startup hook that initializes the JPush SDK with debug mode off, logging any exception instead
 * of rethrowing it. Its setAlias method binds this device to a user alias.
 */
package com.lanvalio.alpaca.app.application

import android.app.Application

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.Utils
import com.lanvalio.comment.app.framework.application.IAppInit

import timber.log.Timber

class JpushInit :IAppInit {
    private val JPUSH_USER_RELEASE_LOGIN_SEQUENCE_CODE=4097
    private val JPUSH_USER_DEBUG_LOGIN_SEQUENCE_CODE=4098
    override fun init(application: Application) {
        // try 捕获极光sdk错误
        try {
            JPushInterface.setDebugMode(false)
            JPushInterface.init(application)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun setAlias(userId:Long) {
        // For userId 42 the alias is "novel42". It is always sent with the release sequence code.
        var alias="novel$userId"
        Timber.d("JPUSH_USER_RELEASE_LOGIN_SEQUENCE_CODE=%s,userId=%s", JPUSH_USER_RELEASE_LOGIN_SEQUENCE_CODE,alias)
        JPushInterface.setAlias(Utils.getApp(), JPUSH_USER_RELEASE_LOGIN_SEQUENCE_CODE, alias)
    }
}
