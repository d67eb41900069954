/*
 * Fills LoginActivityPresenter's api field with the APIService instance that ARouter's navigation
 * lookup returns.
 */
package com.lanvalio.alpaca.app.module.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

// ARouter locates this injector by its class name
class `LoginActivityPresenter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a LoginActivityPresenter makes this cast throw a
        // ClassCastException.
        val substitute = target as LoginActivityPresenter
        substitute.api = ARouter.getInstance().navigation(APIService::class.java)
    }
}
