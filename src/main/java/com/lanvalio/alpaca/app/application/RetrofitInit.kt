/*
 * Startup hook that calls RetrofitUtils.getRetrofit once, so the Retrofit instance is created
 * during application startup.
 */
package com.lanvalio.alpaca.app.application

import android.app.Application

import com.lanvalio.comment.app.framework.application.IAppInit
import com.lanvalio.comment.app.net.http.RetrofitUtils

class RetrofitInit : IAppInit {
    override fun init(application: Application) {
        RetrofitUtils.getRetrofit()//预加载实例化方法
    }
}
