/*
 * Gives the presenter its APIService by looking it up through ARouter's service navigation. The
 * presenter's lateinit api is set only when inject runs, and reading it before then throws
 * UninitializedPropertyAccessException.
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

class `ClassifyBookListFragmentPresenter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any other target type.
        val substitute = target as ClassifyBookListFragmentPresenter
        substitute.api = ARouter.getInstance().navigation(APIService::class.java)
    }
}
