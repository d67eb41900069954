/*
 * Fetches the APIService from ARouter and assigns it to the presenter's api field. This has to run
 * before requestData, because api is lateinit and throws if it is read unset.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

class `BookCityChannelFragmentPresenter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as BookCityChannelFragmentPresenter
        target.api = ARouter.getInstance().navigation(APIService::class.java)
    }
}
