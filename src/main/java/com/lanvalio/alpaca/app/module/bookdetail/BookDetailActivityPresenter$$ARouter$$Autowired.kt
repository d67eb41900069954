/*
 * Fills the api field of a BookDetailActivityPresenter with the APIService that ARouter looks up
 * by type. Until this runs, api stays uninitialized, and any request that reads it throws.
 */
package com.lanvalio.alpaca.app.module.bookdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

class `BookDetailActivityPresenter$$ARouter$$Autowired` :ISyringe {
    private var serializationService: SerializationService?=null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BookDetailActivityPresenter
        substitute.api = ARouter.getInstance().navigation(APIService::class.java)
    }
}
