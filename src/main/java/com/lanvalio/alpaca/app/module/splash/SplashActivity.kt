/*
 * Shows the splash screen, asks its presenter for the version check and then picks the next screen
 * from the result codes the presenter sends back. Codes 1 and 200 (version request succeeded or
 * failed) both continue the flow. If ConfigConstant.gender is 0, channel info is requested;
 * otherwise the main page is scheduled. Code 2 carries the channel type: 0 leads to the
 * reading-preference page and any other value to the main page. Code 201 goes to the main page.
 * Each navigation waits three seconds on the shared skipDisposable timer and is skipped while the
 * force-update flag, set through an event bus tag, is true.
 */
package com.lanvalio.alpaca.app.module.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.annotation.StringRes
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.module.splash.presenter.SplashPresenter
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.ConfigConstant
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.simple.eventbus.Subscriber

import timber.log.Timber

/**
 * 闪屏
 */
class SplashActivity : BaseMVPActivity<SplashPresenter>(), IView {
    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        cancelSkip()
        //获取版本信息以及获取频道信息
        presenter?.requestVersion()
    }

    /**
     * Every message first drops any pending navigation timer, so only the branch taken for the
     * latest message can still navigate.
     */
    override fun handleMessage(message: MVPMessage) {
        super.handleMessage(message)
        cancelSkip()
        when (message.what) {
            1, 200 -> {
                // Code 200 is the version request's failure, yet it is handled exactly like
                // success, so a failed check never stops the flow; only a gender of 0 triggers the
                // channel request.
                when (ConfigConstant.gender) {
                    0 -> {
                        presenter?.getChannelInfo()
                    }
                    else -> {
                        skipMainActivity()
                    }
                }

            }
            2 ->//获取频道信息成功
            {
                Timber.i("获取频道信息成功")
                // The presenter puts channelType into obj as an Int, so this cast throws if code 2
                // ever arrives with another payload.
                val channelType:Int = message.obj as Int
                Timber.i("获取频道信息channelType=%s成功",channelType)
                when (channelType) {
                    0 -> {
                        Timber.i("跳转频道详情页%s",channelType)
                        //跳转到阅读偏好设置页面
                        skipReadPreferencesSettingActivity()
                    }
                    else -> {
                        Timber.i("获取频道信息成功")
                        skipMainActivity()
                    }
                }
            }
            201 ->//获取频道信息或者版本信息失败
            {
                Timber.i("获取频道信息或者版本信息失败")
                skipMainActivity()
            }
            else -> {
            }
        }

    }

    /**
     * 强制更新标识
     */
    private var isForceUpdate: Boolean = false

    /**
     * 取消跳转操作
     */
    private fun cancelSkip() {
        // Disposing before the timer fires stops its callback from running; nulling the field
        // means a second call is a no-op.
        skipDisposable?.dispose()
        skipDisposable = null
    }

    /**
     * 跳转主页面
     */
    private fun skipMainActivity() {
        cancelSkip()
        //延迟3秒
        skipDisposable = Observable.timer(3, TimeUnit.SECONDS).subscribe {
            if (!isForceUpdate) {
                //跳转到首页
                ActivitySkipUtils.skipMain(0)
                //关闭当前页面
                finish()
            }
        }
    }

    /**
     * 跳转到阅读偏好设置页面
     */
    private fun skipReadPreferencesSettingActivity() {
        cancelSkip()
        //延迟3秒
        skipDisposable = Observable.timer(3, TimeUnit.SECONDS).subscribe {
            if (!isForceUpdate) {
                //跳转到阅读偏好设置页面
                ActivitySkipUtils.skipReadPerferceSetting(true)
                //关闭当前页面
                finish()
            }
        }
    }

    /**
     * 跳转定时器
     */
    var skipDisposable: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        // A splash closed before its delay ends opens nothing.
        cancelSkip()
    }

    /**
     * 获取布局文件
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_splash_layout
    }

    /**
     * 创建presenter
     */
    override fun createPresenter(): SplashPresenter? {
        return SplashPresenter(this)
    }

    /**
     * 强制更新标识状态监听
     */
    @Subscriber(tag = "splash_force_update")
    fun updateForceState(isForceUpdate: Boolean) {
        // Delivered by the event bus under splash_force_update; true reveals the progress bar and
        // text, while false only clears the flag and leaves the views as they are.
        this.isForceUpdate = isForceUpdate

        if (this.isForceUpdate) {
            findViewById<ProgressBar>(R.id.pbUpdate).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvUpdate).visibility = View.VISIBLE
        }
    }

    /**
     * 更新进度条
     */
    @Subscriber(tag = "app_update_progress")
    fun setUpdateProgress(progress: Int) {
        // Progress events that arrive before a forced update is flagged are dropped, so the bar
        // only moves once it has been made visible.
        if (this.isForceUpdate) {
            findViewById<ProgressBar>(R.id.pbUpdate).progress = progress
        }
    }

    /**
     * 展示信息
     */
    override fun showMessage(@StringRes resId: Int) {
        super.showMessage(resId)
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
    }
}
