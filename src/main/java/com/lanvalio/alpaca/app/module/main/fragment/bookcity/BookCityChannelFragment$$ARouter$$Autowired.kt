package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookCityChannelFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as BookCityChannelFragment
        // This throws if the fragment has no arguments. A missing "channelType" key keeps the
        // field's default of 1.
        target.channelType = target.arguments!!.getInt("channelType", target.channelType)
    }
}
