/*
 * Copies the bookId, bookTotal and fromReading extras of a BookCatalogueActivity's intent into its
 * fields, keeping each field's current value when its extra is missing.
 */
package com.lanvalio.alpaca.app.module.catalogue

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookCatalogueActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target of another type throws ClassCastException here.
        val substitute = target as BookCatalogueActivity
        // Example: an intent without a bookId extra leaves bookId at 0.
        substitute.bookId = substitute.intent.getLongExtra("bookId", substitute.bookId)
        substitute.bookTotal = substitute.intent.getIntExtra("bookTotal", substitute.bookTotal)
        substitute.fromReading = substitute.intent.getBooleanExtra("fromReading", substitute.fromReading)
    }
}
