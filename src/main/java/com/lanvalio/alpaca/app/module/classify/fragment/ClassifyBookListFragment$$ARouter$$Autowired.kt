/*
 * Copies the fragment's routing values out of its arguments bundle into its fields. The fragment
 * must already have arguments, since every read dereferences them with !!. A key that is absent
 * reads as 0, and the fragment treats 0 as "not supplied".
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClassifyBookListFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target other than ClassifyBookListFragment.
        val substitute = target as ClassifyBookListFragment
        substitute.classifyId = substitute.arguments!!.getLong("classifyId")
        substitute.cateId = substitute.arguments!!.getLong("cateId")
        substitute.cateType = substitute.arguments!!.getInt("cateType")
        substitute.channelType = substitute.arguments!!.getInt("channelType")
        substitute.bookId = substitute.arguments!!.getLong("bookId")
    }
}
