/*
 * Fills a SplashPresenter's api field with the APIService instance that ARouter's navigation
 * returns.
 */
package com.lanvalio.alpaca.app.module.splash.presenter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

/**
 * 注入辅助，ARouter 按类名查找
 */
class `SplashPresenter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a SplashPresenter makes this cast throw ClassCastException.
        val substitute = target as SplashPresenter
        substitute.api = ARouter.getInstance().navigation(APIService::class.java)

    }
}
