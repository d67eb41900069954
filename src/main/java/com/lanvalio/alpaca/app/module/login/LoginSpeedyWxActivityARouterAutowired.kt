/*
 * Copies the "isGetRedPack" boolean extra from the activity's intent into its field, keeping the
 * field's current value when the extra is absent.
 */
package com.lanvalio.alpaca.app.module.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `LoginSpeedyWxActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException when the target is not a LoginSpeedyWxActivity.
    val impl = target as LoginSpeedyWxActivity
    impl.isGetRedPack = impl.intent.getBooleanExtra("isGetRedPack", impl.isGetRedPack)
  }
}
