/*
 * Startup hook that reads the stored "userId" long from SPUtils preferences, using 0 when it is
 * absent, and does not keep the result.
 */
package com.lanvalio.alpaca.app.application

import android.app.Application

import com.blankj.utilcode.util.SPUtils
import com.lanvalio.comment.app.framework.application.IAppInit

class BoxStoreInit:IAppInit {
    override fun init(application: Application) {
        SPUtils.getInstance().getLong("userId",0)
    }

}
