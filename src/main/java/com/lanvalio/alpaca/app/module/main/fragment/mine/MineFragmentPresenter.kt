/*
 * Fetches the mine screen's user profile and wallet through the injected APIService and forwards
 * each result to the view as an MVPMessage. Both requests are bound to the owner's lifecycle.
 * Because api is lateinit and filled by the matching ARouter injector, injection must happen
 * before either method is called.
 */
package com.lanvalio.alpaca.app.module.main.fragment.mine

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.UserInfo
import com.lanvalio.comment.app.model.base.WalletInfoModel
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService
import com.lanvalio.comment.app.net.manager.UserManager

class MineFragmentPresenter(iView: IView): BasePresenter<IView>(iView) {

    @Autowired
    lateinit var api: APIService

    fun getUserInfo() {
        api.getUserInfo().bindToLifecycle(owner).subscribe(object : HttpSubscriber<UserInfo>(){
            override fun onNext(t: UserInfo) {
                // The cached user is refreshed before the view is told, so the view sees the new
                // data in UserManager too.
                UserManager.refreshUserInfo(t, false)
                // Code 1 carries the UserInfo and code 2 in walletInfo carries the wallet, so the
                // view can tell the two replies apart.
                MVPMessage.obtain(rootView!!, 1 , t).handleMessageToTarget()
            }
        })
    }

    fun walletInfo(){
        api.wallet().bindToLifecycle(owner).subscribe(object : HttpSubscriber<WalletInfoModel>(){
            override fun onNext(t: WalletInfoModel) {
               MVPMessage.obtain(rootView!!, 2 , t).handleMessageToTarget()
            }
        })
    }

}
