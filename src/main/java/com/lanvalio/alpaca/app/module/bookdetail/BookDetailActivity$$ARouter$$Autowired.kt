/*
 * Copies the "bookId" extra from the launching intent into a BookDetailActivity when ARouter
 * injects it. If the extra is absent, the field keeps its current value.
 */
package com.lanvalio.alpaca.app.module.bookdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookDetailActivity$$ARouter$$Autowired` :ISyringe {
    private var serializationService: SerializationService?=null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BookDetailActivity
        // The fallback is the field's own value, which is 0 unless something set it earlier.
        substitute.bookId = substitute.intent.getLongExtra("bookId", substitute.bookId)
    }
}
