/*
 * Fills the @Autowired api field of WelfareFragmentPresenter by asking ARouter for the APIService
 * provider by interface type. inject has to run before the presenter's lateinit api is used.
 */
package com.lanvalio.alpaca.app.module.main.fragment.welfare

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

class `WelfareFragmentPresenter$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Passing any other object makes this cast throw ClassCastException.
    val target = `object` as WelfareFragmentPresenter
    target.api = ARouter.getInstance().navigation(APIService::class.java)
  }
}
