package com.lanvalio.comment.app.framework.base

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * Makes Utils.getApp() available before the subclass runs its init list.
 */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
