/*
 * Injects BookShelfFragmentPresenter's @Autowired api field by looking up APIService through
 * ARouter navigation.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookshelf

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

// ARouter finds this injector by its class name
class `BookShelfFragmentPresenter$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than BookShelfFragmentPresenter makes this cast throw ClassCastException.
    val substitute = target as BookShelfFragmentPresenter
    substitute.api = ARouter.getInstance().navigation(APIService::class.java)
  }
}
