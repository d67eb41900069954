/*
 * Fills the presenter's api field with the APIService that ARouter resolves. inject has to run
 * before any presenter request, because api is lateinit. It also looks up a SerializationService
 * and stores it in the injector.
 */
package com.lanvalio.alpaca.app.module.reading

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

// ARouter resolves this injector by its class name
class `BookReadingOnLineActivityPresenter$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		// inject throws ClassCastException for any target that is not this presenter.
		val substitute = target as BookReadingOnLineActivityPresenter
		substitute.api = ARouter.getInstance().navigation(APIService::class.java)
	}
}
