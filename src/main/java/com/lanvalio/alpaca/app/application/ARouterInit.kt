/*
 * Startup hook that initializes the ARouter routing library with the given application whenever
 * its init is called.
 */
package com.lanvalio.alpaca.app.application

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.framework.application.IAppInit

class ARouterInit:IAppInit {
    override fun init(application: Application) {
        ARouter.init(application)
    }
}
