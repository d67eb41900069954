/*
 * Fills the fragment's money from its arguments when ARouter injection runs; inject must get a
 * RegisterRedPackageFragment whose arguments are already set, or the cast or the non-null
 * assertion throws.
 */
package com.lanvalio.alpaca.app.module.redPackage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterRedPackageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RegisterRedPackageFragment
        // FragmentUtils.getRedPackge puts "money" with withInt; a missing key reads as 0.
        substitute.money = substitute.arguments!!.getInt("money")
    }
}
