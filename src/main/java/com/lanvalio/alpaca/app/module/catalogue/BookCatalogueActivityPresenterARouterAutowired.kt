/*
 * Injects the APIService into a BookCatalogueActivityPresenter by looking it up through ARouter
 * and assigning it to the presenter's api field.
 */
package com.lanvalio.alpaca.app.module.catalogue

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

class `BookCatalogueActivityPresenter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if target is null or not a BookCatalogueActivityPresenter.
        val substitute = target as BookCatalogueActivityPresenter
        substitute.api = ARouter.getInstance().navigation(APIService::class.java)

    }
}
