/*
 * Sets the api field of a ClassifyTwoLevelFragmentPresenter to the APIService that ARouter's
 * navigation returns. The SerializationService it also fetches is stored but not read in this
 * method.
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

class `ClassifyTwoLevelFragmentPresenter$$ARouter$$Autowired` : ISyringe {
    
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ClassifyTwoLevelFragmentPresenter
        substitute.api  = ARouter.getInstance().navigation(APIService::class.java)

    }
}
