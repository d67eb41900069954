/*
 * Sets the presenter's api through ARouter. inject casts its target to
 * ReadHistoryActivityPresenter, so any other type throws ClassCastException.
 */
package com.lanvalio.alpaca.app.module.history

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

/**
 * 阅读历史presenter的ARouter注入类
 */
class `ReadHistoryActivityPresenter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // A SerializationService is also looked up and kept here.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReadHistoryActivityPresenter
        substitute.api = ARouter.getInstance().navigation(APIService::class.java)
    }
}
