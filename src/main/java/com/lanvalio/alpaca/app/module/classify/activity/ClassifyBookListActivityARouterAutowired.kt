/*
 * Copies the launch intent extras into the routed fields of ClassifyBookListActivity when ARouter
 * injects it. Each numeric field passes its current value as the default, so a missing extra keeps
 * the field's initial 0.
 */
package com.lanvalio.alpaca.app.module.classify.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 该类型由编译器自动生成 请勿手动编辑
 */
class `ClassifyBookListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ClassifyBookListActivity
        substitute.classifyId = substitute.intent.getLongExtra("classifyId", substitute.classifyId)
        // No default is given here, so a missing extra sets classifyName to null.
        substitute.classifyName = substitute.intent.getStringExtra("classifyName")
        substitute.channelType = substitute.intent.getIntExtra("channelType", substitute.channelType)
        substitute.cateType = substitute.intent.getIntExtra("cateType", substitute.cateType)
        substitute.bookId = substitute.intent.getLongExtra("bookId", substitute.bookId)
    }
}
