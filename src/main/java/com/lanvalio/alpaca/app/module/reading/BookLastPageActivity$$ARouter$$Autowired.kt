/*
 * Fills BookLastPageActivity.bookId from the launching intent's "bookId" long extra and keeps the
 * field's current value when that extra is absent; the cast throws if target is any other type.
 */
package com.lanvalio.alpaca.app.module.reading

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookLastPageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BookLastPageActivity
        substitute.bookId = substitute.intent.getLongExtra("bookId", substitute.bookId)
    }
}
