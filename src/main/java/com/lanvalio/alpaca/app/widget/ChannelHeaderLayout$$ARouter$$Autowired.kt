/*
 * Injects dependencies into a ChannelHeaderLayout. It sets the view's api from ARouter's
 * navigation lookup for APIService, and keeps ARouter's SerializationService in its own field.
 */
package com.lanvalio.alpaca.app.widget

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.net.http.provider.APIService

class `ChannelHeaderLayout$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Must run before refreshBanner, because api is lateinit and throws if read unset.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws when target is null or is not a ChannelHeaderLayout.
        val substitute = target as ChannelHeaderLayout
        substitute.api = ARouter.getInstance().navigation(APIService::class.java)
    }
}
