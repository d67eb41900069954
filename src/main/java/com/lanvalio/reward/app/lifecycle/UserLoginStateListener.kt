package com.lanvalio.reward.app.lifecycle

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.lanvalio.alpaca.app.application.AlpacaApplication

/**
 * 登录状态: a user still signed in from an earlier run (SP "userId" ≠ 0) gets the JPush alias
 * "novel<userId>" bound again at start; login and sign-out bind it themselves.
 */
object UserLoginStateListener {

    fun init(application: Application) {
        val userId = SPUtils.getInstance().getLong("userId", 0)
        if (userId != 0L) {
            (application as AlpacaApplication).jpushInit.setAlias(userId)
        }
    }
}
