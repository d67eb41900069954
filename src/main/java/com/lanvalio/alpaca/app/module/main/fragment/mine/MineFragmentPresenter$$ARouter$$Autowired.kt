/*
 * Fills the @Autowired api field of MineFragmentPresenter by asking ARouter for the APIService
 * provider by interface type. inject must run on a presenter before its lateinit api is read.
 */
package com.lanvalio.alpaca.app.module.main.fragment.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

class `MineFragmentPresenter$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if any other object is passed in.
    val target = `object` as MineFragmentPresenter
    target.api = ARouter.getInstance().navigation(APIService::class.java)
  }
}
