/*
 * Runs the login flow, SMS code requests and opening of the new-user red packet against the
 * injected API service. Each request is bound to the owner's lifecycle. Results go back through
 * MVPMessage codes to the view, EventBus posts tagged login_success or get_red_pack_success, and
 * finishing the hosting Activity. A successful login can pass into getRegisterRedPack, which then
 * takes over finishing the screen. The api field is lateinit, so it must be injected before any
 * method here is called.
 */
package com.lanvalio.alpaca.app.module.login

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.lanvalio.alpaca.app.application.AlpacaApplication
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.ConfigConstant
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.CountUtils
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.UserInfo
import com.lanvalio.comment.app.model.http.ResonseLogin
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService
import com.lanvalio.comment.app.net.manager.UserManager
import com.umeng.socialize.sina.helper.MD5
import org.simple.eventbus.EventBus

class LoginActivityPresenter(iView: IView, val isGetPackage: Boolean) : BasePresenter<IView>(iView){
    @Autowired
    lateinit var api: APIService


    /**
     * 登录
     */
    fun login(loginType: Int,
              phone : String? = null,
              phoneCode: String?= null,
              password: String? = null,
              accessToken: String? = null,
              uid: String? = null,
              openId: String? = null,
              isCount: Boolean = false){

        //获取邀请码
        val invitation = SPUtils.getInstance().getString("invitation_code")
        // A stored empty string becomes null, so no invitation code is sent.
        val invitationCode = if (invitation.isNullOrEmpty()) null else invitation

        // Only the MD5 hex digest is sent; login types that pass no password send null.
        val passwordMD5 = if(password == null) null else MD5.hexdigest(password)

        val login = ResonseLogin(loginType, phone, phoneCode, passwordMD5,
                accessToken, uid, openId, invitationCode)

        api.login(login).bindToLifecycle(owner).subscribe(object : HttpSubscriber<UserInfo>(true){
            override fun onNext(userInfo: UserInfo) {
                // Message code 2 is sent on both success and error, so the view hears about either
                // outcome; rootView!! throws if the view is already gone.
                MVPMessage.obtain(rootView!!, 2).handleMessageToTarget()
                //保存性别
                userInfo.userChannelVO?.let {
                    if(it.channelType  != 0){
                        // A channel type of 0 leaves the stored gender as it was.
                        ConfigConstant.gender = it.channelType
                    }
                }
                if (isCount) {
                    CountUtils.analysisClick(Utils.getApp(), "_c_login_commit")
                }
                //绑定极光
                (Utils.getApp() as AlpacaApplication).jpushInit.setAlias(userInfo.id)
                // The invitation code is cleared only after a successful login, so a failed
                // attempt keeps it for the next try.
                SPUtils.getInstance().remove("invitation_code")

                // Unclaimed bag: this branch does not finish the screen, because
                // getRegisterRedPack finishes the Activity when it completes.
                if(isGetPackage && userInfo.newBagSign == 0){
                    EventBus.getDefault().post(loginType, "login_success")
                    UserManager.refreshUserInfo(userInfo, true)
                    getRegisterRedPack(userInfo)
                    return
                }
                // Already claimed: after the message, this takes the same refresh, post and finish
                // path as an ordinary login.
                if(isGetPackage && userInfo.newBagSign == 1){
                    rootView?.showMessage("你已领取过新手红包")
                    UserManager.refreshUserInfo(userInfo, true)
                    if(rootView is Activity){
                        EventBus.getDefault().post(loginType, "login_success")
                        (rootView as Activity).finish()
                    }
                    return
                }

                // Reached when isGetPackage is false, or when newBagSign is neither 0 nor 1.
                UserManager.refreshUserInfo(userInfo, true)
                // login_success is posted only when the view is an Activity, so other views get no
                // event.
                if(rootView is Activity){
                    EventBus.getDefault().post(loginType, "login_success")
                    (rootView as Activity).finish()
                }

            }
            override fun onError(e: Throwable) {
                super.onError(e)
                MVPMessage.obtain(rootView!!, 2).handleMessageToTarget()
            }
        })
    }


    /**
     * 获取验证码:
     * type: 0 | 通知界面，1 | 绑定手机号，2 | 找回密码
     */
    fun getPhoneCode(phone: String,type : Int){
        api.getPhoneCode(phone).bindToLifecycle(owner).subscribe(object : HttpSubscriber<String>(false){
            override fun onNext(t: String) {
                // The send time is stored on every success, whatever the type.
                SPUtils.getInstance().put("bind_verification_request_time", System.currentTimeMillis())
                // Any type other than 0, 1 or 2 only records the timestamp.
                when (type) {
                    0 -> {
                        MVPMessage.obtain(rootView!!, 1).handleMessageToTarget()
                    }
                    1 -> {
                        ActivitySkipUtils.skipBindPhoneNext(phone)
                    }
                    2 -> {
                        ActivitySkipUtils.skipFindBackPassword(phone)
                    }
                }
            }
        })
    }

    /**
     * 打开新手红包
     */
    fun getRegisterRedPack(userInfo: UserInfo){
        api.openNewBag().bindToLifecycle(owner).subscribe(object : HttpSubscriber<String>(true){
            override fun onNext(t: String) {
                // The bag is marked as claimed locally before the refreshed user info is saved.
                userInfo.newBagSign = 1
                UserManager.refreshUserInfo(userInfo, true)
                if(rootView is Activity){
                    EventBus.getDefault().post(1, "get_red_pack_success")
                    (rootView as Activity).finish()
                }
            }

            // On failure the user info is still saved and the screen closes, but no red-packet
            // event is posted.
            override fun onError(e: Throwable) {
                super.onError(e)
                UserManager.refreshUserInfo(userInfo, true)
                if(rootView is Activity){
                    (rootView as Activity).finish()
                }
            }
        })
    }

}
