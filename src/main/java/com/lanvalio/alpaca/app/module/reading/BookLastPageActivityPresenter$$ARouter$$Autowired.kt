/*
 * Fills BookLastPageActivityPresenter.api with the APIService that ARouter returns. This has to
 * run before requestData or addBookShelf, because api is lateinit and reading it while unset
 * throws.
 */
package com.lanvalio.alpaca.app.module.reading

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

class `BookLastPageActivityPresenter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BookLastPageActivityPresenter
        substitute.api = ARouter.getInstance().navigation(APIService::class.java)
    }
}
