/*
 * Fills ClassifyOneLevelActivity's cateType and channelType from the launch intent when ARouter
 * injects it. Each field's current value is the default, so a missing extra leaves that field at
 * 1.
 */
package com.lanvalio.alpaca.app.module.classify.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 该类型由编译器自动生成 请勿手动编辑
 */
class `ClassifyOneLevelActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ClassifyOneLevelActivity
        substitute.cateType = substitute.intent.getIntExtra("cateType", substitute.cateType)
        substitute.channelType = substitute.intent.getIntExtra("channelType", substitute.channelType)
    }
}
