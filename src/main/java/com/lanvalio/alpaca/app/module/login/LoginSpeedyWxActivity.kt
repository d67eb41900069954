/*
 * Login screen where the user signs in with WeChat, QQ or Sina through UMLoginUtil, or leaves for
 * phone login or the protocol page. A tap starts the SDK login, and the util's installed callback
 * shows a loading dialog. The util's success callback passes the token and ids to the presenter
 * with a numeric platform code. Error, cancel or a presenter message with what 2 hides the dialog.
 * An event-bus "login_success" event closes the screen, and activity results are forwarded so the
 * SDK can finish its round trip.
 */
package com.lanvalio.alpaca.app.module.login

import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.UMLoginUtil
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.StatusBarUtils
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.PlatFormModel
import com.lanvalio.comment.app.widget.dialog.LoadingDialog2
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.umeng.socialize.bean.SHARE_MEDIA
import org.simple.eventbus.Subscriber

@Route(path = "/login/loginSpeedyWx")
class LoginSpeedyWxActivity : BaseMVPActivity<LoginActivityPresenter>(), IView {

    /**
     * The injector fills this from the intent extra "isGetRedPack"; it is passed to the presenter
     * and to the phone login screen.
     */
    @JvmField
    @Autowired
    var isGetRedPack = false
    private var loadingDialog: LoadingDialog2? = null
    /**
     * Lazy, so the util is built on first use: the first social tap or activity result. Its three
     * lambdas route the SDK outcomes to this activity's methods.
     */
    internal val umengLoginUtils: UMLoginUtil by lazy {
        UMLoginUtil(this, { model, platform -> loginSuccess(model, platform) }, { message, action, platform -> loginError(message, action, platform) }, { platform -> loginCancle(platform) })
    }

    fun showLoadingDialog() {
        // Dismissing any previous dialog first keeps two from stacking, for example when WeChat is
        // tapped and then QQ.
        hideLoadingDialog()
        loadingDialog = LoadingDialog2(this)
        loadingDialog?.run {
            setLoadingInfo("正在登录....")
            show()
        }
    }

    fun hideLoadingDialog() {
        // Does nothing when no dialog exists; clearing the field lets the next show build a new
        // one.
        loadingDialog?.run {
            dismiss()
            loadingDialog = null
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_login_speedy_wx_layout

    override fun showMessage(@StringRes message: Int) {
        // Delegates to IView's implementation rather than the base activity's.
        super<IView>.showMessage(message)
    }


    override fun showMessage(message: String) {
        super<IView>.showMessage(message)
    }

    override fun createPresenter(): LoginActivityPresenter? {
        return LoginActivityPresenter(this,isGetRedPack)
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.loginProtocol).clicksThrottle().subscribe({
            ActivitySkipUtils.skipProtrocol()
        })
        findViewById<ImageView>(R.id.loginPhone).clicksThrottle().subscribe({
            ActivitySkipUtils.skipLogin(isGetRedPack)
        })
        findViewById<QMUIRoundButton>(R.id.loginWx).clicksThrottle().subscribe({
            // The dialog appears only when the util calls installed, so no spinner shows if that
            // callback never fires.
            umengLoginUtils.login(SHARE_MEDIA.WEIXIN, object : UMLoginUtil.InstallListener {
                override fun installed() {
                    showLoadingDialog()
                }
            })

        })
        findViewById<ImageView>(R.id.loginQQ).clicksThrottle().subscribe({
            umengLoginUtils.login(SHARE_MEDIA.QQ, object : UMLoginUtil.InstallListener {
                override fun installed() {
                    showLoadingDialog()
                }
            })

        })
        findViewById<ImageView>(R.id.loginSina).clicksThrottle().subscribe({
            umengLoginUtils.login(SHARE_MEDIA.SINA, object : UMLoginUtil.InstallListener {
                override fun installed() {
                    showLoadingDialog()
                }
            })
        })

        findViewById<ImageView>(R.id.icBack).clicksThrottle().subscribe({
            finish()
        })

    }


    /**
     * Maps each platform to the presenter's login type: WeChat 2, Sina 3, QQ 4. Both access_token
     * and openId must be non-null; otherwise no call is made and the loading dialog is left as it
     * is.
     */
    internal fun loginSuccess(model: PlatFormModel, platform: SHARE_MEDIA?) {
        when (platform) {
            SHARE_MEDIA.WEIXIN -> {
                if (model.access_token != null && model.openId != null) {
                    // Inside the WeChat branch this yields unionid. In the QQ and Sina branches
                    // the same when always yields openId, so openId is passed twice.
                    var uniqueId = when (platform) {
                        SHARE_MEDIA.WEIXIN -> model.unionid;
                        else -> model.openId
                    }
                    presenter?.login(2, null, null, null, model.access_token!!, uniqueId, model.openId)
                }
            }
            SHARE_MEDIA.QQ -> {
                if (model.access_token != null && model.openId != null) {
                    var uniqueId = when (platform) {
                        SHARE_MEDIA.WEIXIN -> model.unionid;
                        else -> model.openId
                    }
                    presenter?.login(4, null, null, null, model.access_token!!, uniqueId, model.openId)
                }
            }

            SHARE_MEDIA.SINA -> {
                if (model.access_token != null && model.openId != null) {
                    var uniqueId = when (platform) {
                        SHARE_MEDIA.WEIXIN -> model.unionid;
                        else -> model.openId
                    }
                    presenter?.login(3, null, null, null, model.access_token!!, uniqueId, model.openId)
                }
            }
            else -> {}
        }
    }

    /**
     * Shows a fixed text whatever message, action or platform the SDK reports.
     */
    internal fun loginError(message: String, action: Int, platform: SHARE_MEDIA?) {
        hideLoadingDialog()
        showMessage("登录异常")
    }

    internal fun loginCancle(platform: SHARE_MEDIA?) {
        hideLoadingDialog()
        showMessage("取消登录")
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarLightMode(this)
    }

    /**
     * Ends this screen on any "login_success" event, whatever its type, such as a success reached
     * through the phone login flow.
     */
    @Subscriber(tag = "login_success")
    fun loginSuccess(type: Int) {
        finish()
    }

    /**
     * Only what 2 hides the dialog here; every message first goes through IView's handling.
     */
    override fun handleMessage(msg: MVPMessage) {
        super<IView>.handleMessage(msg)
        when (msg.what) {
            2 -> {
                hideLoadingDialog()
            }
        }
    }

    /**
     * The social SDK returns its authorization result through this callback, so the util must
     * receive it to fire the success, error or cancel lambdas.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        umengLoginUtils.onActivityResult(requestCode, resultCode, data)
    }
}
