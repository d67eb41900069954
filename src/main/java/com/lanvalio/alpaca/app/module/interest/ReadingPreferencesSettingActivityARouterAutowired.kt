/*
 * Fills the activity's isFromSplash from the launch intent, keeping its current value when the
 * extra is missing, and sets api to the APIService instance ARouter returns.
 */
package com.lanvalio.alpaca.app.module.interest

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

/**
 * Injects the ARouter extras and services into [ReadingPreferencesSettingActivity];
 * ARouter finds this class by its name.
 */
class `ReadingPreferencesSettingActivity$$ARouter$$Autowired`:ISyringe{

    private var serializationService:SerializationService?=null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException when given any other target type.
        val substitute = target as ReadingPreferencesSettingActivity
        substitute.isFromSplash = substitute.intent.getBooleanExtra("isFromSplash", substitute.isFromSplash)
        substitute.api=ARouter.getInstance().navigation(APIService::class.java)
    }
}
