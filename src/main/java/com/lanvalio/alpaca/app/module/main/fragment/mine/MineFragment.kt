package com.lanvalio.alpaca.app.module.main.fragment.mine

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.application.AlpacaApplication
import com.lanvalio.alpaca.app.manager.NotificationManager
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.FormatUtils
import com.lanvalio.comment.app.framework.base.BaseMVPFragment
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.framework.utils.rx.toIoAndMain
import com.lanvalio.comment.app.model.base.UserInfo
import com.lanvalio.comment.app.model.base.WalletInfoModel
import com.lanvalio.comment.app.net.imageloader.loadImage
import com.lanvalio.comment.app.net.imageloader.loadResImage
import com.lanvalio.comment.app.net.manager.UserManager
import com.lanvalio.comment.app.widget.dialog.CommonDialogWithoutTitle
import kotlinx.android.synthetic.main.fragment_mine_layout.*
import org.jetbrains.anko.dip

@Route(path = "/home/mine")
class MineFragment : BaseMVPFragment<MineFragmentPresenter>(), IView {

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View?
            = inflater.inflate(R.layout.fragment_mine_layout, container,false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen reflects logins and logouts made elsewhere.
        UserManager.isLogin().apply {
            if (this) {
                UserManager.self?.toIoAndMain()?.subscribe({
                    userInfo, _ ->
                    userInfo?.run {
                        refreshUserInfo(userInfo)
                        presenter?.getUserInfo()
                        presenter?.walletInfo()
                    }
                })
            } else {
                refreshUserInfo(null)
            }
        }
    }

    override fun initData() {

        ivMessage.clicksThrottle().subscribe {
            if (!UserManager.isLogin()){
                ActivitySkipUtils.skipThreeLogin()
                return@subscribe
            }else {
                // All notifications are marked read and the marker cleared before opening the
                // message screen.
                NotificationManager.updateAllNotificationReadState()
                ivMessage.isSelected = false
                ActivitySkipUtils.skipMessage()
            }
        }

        // Only logged-out taps do anything here: they open login.
        ivUserHead.clicksThrottle().subscribe {
            if (!UserManager.isLogin()){
                ActivitySkipUtils.skipThreeLogin()
                return@subscribe
            }
        }

        userName.clicksThrottle().subscribe {
            if (!UserManager.isLogin()){
                ActivitySkipUtils.skipThreeLogin()
                return@subscribe
            }
        }

        flMoney.clicksThrottle().subscribe {
            if (!UserManager.isLogin()){
                ActivitySkipUtils.skipThreeLogin()
                return@subscribe
            }else {
                ActivitySkipUtils.skipGeneralWeb("https://www.app-host.example/static/views/app/wallet/my-wallet.html","我的钱包",true)
            }
        }


        flFriends.clicksThrottle().subscribe {
            if (!UserManager.isLogin()){
                ActivitySkipUtils.skipThreeLogin()
                return@subscribe
            }else {
                ActivitySkipUtils.skipGeneralWeb("http://www.app-host.example/static/views/app/invite/invite.html","我的好友")
            }
        }


        flTicket.clicksThrottle().subscribe {
            if (!UserManager.isLogin()){
                ActivitySkipUtils.skipThreeLogin()
                return@subscribe
            }
        }

        // The read history, preferences and help entries open without a login check.
        flRecord.clicksThrottle().subscribe {
            ActivitySkipUtils.skipReadHistory()
        }

        flPreferences.clicksThrottle().subscribe {
            ActivitySkipUtils.skipReadPerferceSetting(false)
        }

        flProblem.clicksThrottle().subscribe {
            ActivitySkipUtils.skipGeneralWeb("http://www.app-host.example/static/views/app/about/help_center.html","常见问题")
        }


        flSignOut.clicksThrottle().subscribe {
            if (!UserManager.isLogin()){
                ActivitySkipUtils.skipThreeLogin()
                return@subscribe
            }else {
                CommonDialogWithoutTitle.showConfirm(requireActivity(),getString(R.string.signOut),getString(R.string.sure),getString(R.string.cancel),
                        object : CommonDialogWithoutTitle.DialogCallback {

                            override fun okCallback(dialog: DialogInterface?) {
                                (Utils.getApp() as AlpacaApplication).jpushInit.setAlias(0)
                                UserManager.logout()
                                onResume()
                            }

                            override fun cancelCallback(dialog: DialogInterface?) {

                            }

                        })
            }
        }
    }

    override fun handleMessage(message: MVPMessage) {
        super.handleMessage(message)
        // Code 1 must carry a UserInfo and code 2 a WalletInfoModel; any other object type throws
        // on the cast. Other codes are ignored.
        when(message.what){
            1-> refreshUserInfo(message.obj as UserInfo)
            2-> refreshUserWallet(message.obj as WalletInfoModel)
        }
    }

    private fun refreshUserInfo(userInfo : UserInfo?){
        // The logged-out state resets every field, including the balance text and the unread
        // marker.
        if (null == userInfo){
            ivUserHead.loadResImage(R.mipmap.ic_launcher_round)
            userName.isSelected = false
            userName.text = getString(R.string.go_login)
            flFriends.visibility = View.VISIBLE
            flSignOut.visibility = View.GONE
            userMoney.text = ""
            ivMessage.isSelected = false
        }else{

            userName.isSelected = true
            userName.text = userInfo.name
            flSignOut.visibility = View.VISIBLE
            ivUserHead.loadImage(userInfo.image, requireActivity().dip(80),requireActivity().dip(80))
            // Only inviteSign equal to 1 hides the friends entry; null or any other value shows
            // it.
            if (null != userInfo.inviteSign &&  1 == userInfo.inviteSign){
                flFriends.visibility = View.GONE
            }else{
                flFriends.visibility = View.VISIBLE
            }
            ivMessage.isSelected = NotificationManager.hasUnReadNotification()
        }
    }

    private fun refreshUserWallet(walletInfoModel: WalletInfoModel){
        // Withdrawable and not-yet-withdrawable amounts are summed, each null counted as 0.0; e.g.
        // 12.5 and 3 give 15.5 before formatting.
        val money = FormatUtils.DecimalFormatTwo((walletInfoModel.canTxMoney?.toDouble() ?: 0.0)+(walletInfoModel.unTxMoney?.toDouble() ?: 0.0))
        userMoney.text = String.format("%s元",money)
    }

    override fun createPresenter(): MineFragmentPresenter = MineFragmentPresenter(this)
}
