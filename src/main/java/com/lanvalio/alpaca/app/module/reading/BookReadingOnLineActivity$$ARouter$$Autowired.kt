/*
 * Copies routing extras into a BookReadingOnLineActivity: inject reads "bookId" as a long and
 * "chapterNumber" as an int. Each extra falls back to the field's current value when absent, so
 * the activity's declared defaults remain.
 */
package com.lanvalio.alpaca.app.module.reading

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookReadingOnLineActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as BookReadingOnLineActivity

        substitute.bookId = substitute.intent.getLongExtra("bookId", substitute.bookId)

        substitute.chapterNumber = substitute.intent.getIntExtra("chapterNumber", substitute.chapterNumber)

    }
}
