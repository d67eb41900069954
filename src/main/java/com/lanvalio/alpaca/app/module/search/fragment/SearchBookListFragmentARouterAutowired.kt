/*
 * Injects route arguments into a SearchBookListFragment by reading the string stored under the key
 * searchKey in its arguments.
 */
package com.lanvalio.alpaca.app.module.search.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name.
class `SearchBookListFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchBookListFragment
        // Throws if the fragment has no arguments bundle. A bundle without the key gives null.
        substitute.searchKey = substitute.arguments!!.getString("searchKey")
    }
}
