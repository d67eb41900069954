/*
 * Fetches new-user red-packet info for BookCityFragment. getRedPackInfo calls api.newBagInfo bound
 * to the owner's lifecycle, and on each result posts message 3 with the model back to the view. It
 * then marks the packet as received in ConfigConstant, so the fragment stops requesting it on
 * load.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.alpaca.app.utils.ConfigConstant
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.RedBagInfoModel
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

class BookCityFragmentPresenter(iView: IView) : BasePresenter<IView>(iView) {
    @Autowired
    lateinit var api: APIService


    fun getRedPackInfo() {
        api.newBagInfo().bindToLifecycle(owner).subscribe(object : HttpSubscriber<RedBagInfoModel>() {
            override fun onNext(t: RedBagInfoModel) {
                // The message goes out before the flag is set, so handleMessage runs while
                // haveRegisterRedPackge may still be false; rootView is asserted non-null.
                MVPMessage.obtain(rootView!!, 3, t).handleMessageToTarget()
                ConfigConstant.haveRegisterRedPackge = true
            }
        })
    }
}
