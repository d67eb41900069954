/*
 * Provides a sign-in screen that takes a phone number and a verification code, checks both locally
 * and passes requests to LoginActivityPresenter. Text watchers keep phone and phoneCode current.
 * The login and get-code buttons read those fields and either show a tip or call the presenter. A
 * message with what 1 starts a countdown on the get-code button. Editing the number or destroying
 * the screen cancels that countdown.
 */
package com.lanvalio.alpaca.app.module.login

import android.os.Bundle
import android.support.annotation.StringRes
import android.text.Editable
import android.text.TextWatcher

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.StatusBarUtils
import com.lanvalio.comment.app.framework.utils.rx.RxCountDown
import com.lanvalio.comment.app.framework.utils.rx.observeOnMain
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.framework.utils.rx.toIoAndMain
import com.lanvalio.comment.app.utils.PhoneTextWatcher

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_login_speedy_phone_layout.*

@Route(path = "/login/loginSpeedyPhone")
class LoginSpeedyPhoneActivity : BaseMVPActivity<LoginActivityPresenter>(), IView {

    // Defaults to false and is overwritten from the isGetRedPack intent extra; createPresenter
    // passes it to the presenter.
    @Autowired
    @JvmField
    var isGetRedPack = false//判断是否在抽红包
    var phone: String? = null
    var phoneCode: String? = null

    // 60 * 1000 = 60000 ms, which timeCountDown turns into 60 seconds.
    val OVER_TIME = 60 * 1000L
    // Holds the running countdown subscription, or null when none is running.
    var countDownDisposable: Disposable? = null
    override fun initData(savedInstanceState: Bundle?) {
        //返回按钮
        icBack.clicksThrottle().subscribe { finish() }

        //表单配置
        etPhoneNumber.addTextChangedListener(object : PhoneTextWatcher(etPhoneNumber) {
            override fun afterTextChanged(s: Editable) {
                // Spaces are dropped, so "138 1234 5678" is stored as "13812345678" before
                // validation.
                phone = s.filterNot { it == ' ' }.toString()
                btnLogin.isEnabled = phone?.isNotEmpty() == true
                // 重获验证码
                getPhoneCode.isEnabled = true
                getPhoneCode.text = getString(R.string.getPhoneCode)
                countDownDisposable?.dispose()   // 中断RX倒计时
                countDownDisposable = null
            }
        })

        etPhoneCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                phoneCode = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //验证码登录
        btnLogin.clicksThrottle().subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit?) {
                val tip = when {
                    phone?.isNotEmpty() != true -> "请输入手机号"
                    // matches() requires the whole string to fit, so only 11 digits starting with
                    // 1 pass: "13812345678" passes, while "1381234567" and "23812345678" fail.
                    Pattern.compile("^1[0-9]{10}").matcher(phone).matches().not() -> "输入的手机号格式有误"
                    phoneCode?.isNotEmpty() != true -> "请输入验证码"
                    else -> null
                }

                // Returning from accept on the first failed check means the presenter only gets a
                // nonempty, well-formed phone and a nonempty code.
                tip?.let {
                    showMessage(it)
                    return
                }
                presenter?.login(5, phone, phoneCode, isCount = true)
            }
        })

        //获取验证码
        getPhoneCode.clicksThrottle().subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit?) {
                val tip = when {
                    phone?.isNotEmpty() != true -> "请输入手机号"
                    Pattern.compile("^1[0-9]{10}").matcher(phone).matches().not() -> "输入的手机号格式有误"
                    else -> null
                }

                tip?.let {
                    showMessage(it)
                    return
                }

                // The non-null assertion holds because the checks above return when phone is null
                // or empty.
                presenter?.getPhoneCode(phone!!, 0)
            }
        })


    }

    override fun onResume() {
        super.onResume()
        etPhoneNumber.requestFocus()
        // Focus is requested first, and the keyboard is shown 400 ms later.
        Observable.timer(400, TimeUnit.MILLISECONDS).toIoAndMain().subscribe(object : Consumer<Long> {
            override fun accept(t: Long?) {
                KeyboardUtils.showSoftInput(this@LoginSpeedyPhoneActivity)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        etPhoneNumber.clearFocus()
        Observable.timer(400, TimeUnit.MILLISECONDS).toIoAndMain().subscribe(object : Consumer<Long> {
            override fun accept(t: Long?) {
                KeyboardUtils.hideSoftInput(this@LoginSpeedyPhoneActivity)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates the button once the screen is gone.
        countDownDisposable?.dispose()
    }

    override fun getLayoutResId(): Int = R.layout.activity_login_speedy_phone_layout

    override fun createPresenter(): LoginActivityPresenter? = LoginActivityPresenter(
        this,
        isGetRedPack
    )

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarLightMode(this)
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
    }

    override fun showMessage(@StringRes resId: Int) {
        super.showMessage(resId)
    }

    // Only what 1 is acted on here; every message still goes to the base class first.
    override fun handleMessage(message: MVPMessage) {
        super.handleMessage(message)
        when (message.what) {
            1 -> {
                timeCountDown(OVER_TIME)
            }
        }
    }


    private fun timeCountDown(time: Long) {
        // Disposing the previous countdown first keeps two countdowns from writing to the button
        // at once.
        countDownDisposable?.dispose()
        countDownDisposable = null
        // 60000 ms becomes 60. Each emitted value above zero disables the button and shows the
        // seconds left; a value of zero or below re-enables it with the original label.
        countDownDisposable = RxCountDown.countdown((time / 1000).toInt())
            .observeOnMain()
            .subscribe { secondsLeft ->
                if (secondsLeft > 0) {
                    getPhoneCode.isEnabled = false
                    getPhoneCode.text = String.format(
                        getString(R.string.reGetPhoneCode),
                        secondsLeft.toString()
                    )
                } else {
                    getPhoneCode.isEnabled = true
                    getPhoneCode.text = getString(R.string.getPhoneCode)
                }
            }
    }


}
