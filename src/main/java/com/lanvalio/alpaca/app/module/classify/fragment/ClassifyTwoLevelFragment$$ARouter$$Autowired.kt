/*
 * Reads the "channelType" and "cateType" integers from the fragment's arguments Bundle into the
 * matching fields of a ClassifyTwoLevelFragment passed to inject.
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClassifyTwoLevelFragment$$ARouter$$Autowired` : ISyringe {
    
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ClassifyTwoLevelFragment
        // getInt yields 0 for an absent key, but the !! throws if the fragment was created without
        // any arguments Bundle.
        substitute.channelType = substitute.arguments!!.getInt("channelType")
        substitute.cateType = substitute.arguments!!.getInt("cateType")
    }
}
