/*
 * Fills LoginSpeedyPhoneActivity's isGetRedPack field from its launching intent when ARouter
 * injects into the activity.
 */
package com.lanvalio.alpaca.app.module.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginSpeedyPhoneActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginSpeedyPhoneActivity
        // Reads the isGetRedPack boolean extra and keeps the field's current value when the extra
        // is absent.
        substitute.isGetRedPack = substitute.intent.getBooleanExtra("isGetRedPack", substitute.isGetRedPack)
    }
}
