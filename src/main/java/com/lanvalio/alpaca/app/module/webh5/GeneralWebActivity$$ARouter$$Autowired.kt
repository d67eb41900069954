package com.lanvalio.alpaca.app.module.webh5

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills url, title and isUrlComplete from the intent extras of the same names; a missing flag keeps the
 * field's current value.
 */
class `GeneralWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GeneralWebActivity
        substitute.url = substitute.intent.getStringExtra("url")
        substitute.title = substitute.intent.getStringExtra("title")
        substitute.isUrlComplete = substitute.intent.getBooleanExtra("isUrlComplete", substitute.isUrlComplete)
    }
}
