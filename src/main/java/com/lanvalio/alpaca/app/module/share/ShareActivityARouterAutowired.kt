/*
 * Injector for ShareActivity: inject casts the target to ShareActivity, so any other type throws
 * ClassCastException, and then copies the "shareData" and "optionData" parcelable extras from its
 * intent into the matching public fields; an extra that is missing leaves its field null.
 */
package com.lanvalio.alpaca.app.module.share

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.model.base.OptionDataModel
import com.lanvalio.comment.app.model.base.ShareDataModel

// ARouter finds this class by the name "<target class>$$ARouter$$Autowired"
class `ShareActivity$$ARouter$$Autowired` : ISyringe {

  /**
   * Assigned on every inject call from ARouter's navigation lookup; inject reads nothing from it
   * afterwards.
   */
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ShareActivity
    substitute.shareData = substitute.intent.getParcelableExtra<ShareDataModel>("shareData")
    substitute.optionData = substitute.intent.getParcelableExtra<OptionDataModel>("optionData")
  }
}
