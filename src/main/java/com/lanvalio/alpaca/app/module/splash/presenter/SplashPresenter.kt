/*
 * Runs the two network requests behind the splash flow and reports each outcome to its view as a
 * numbered message. requestVersion sends the manifest channel and the installed version name,
 * caches the reply and lets AppUpdateUtil compare versions. It then posts 1, or 200 on error.
 * getChannelInfo stores the returned channel type in ConfigConstant.gender and posts 2 with that
 * type, or 201 on error. The lateinit api must be set before either request, or the call throws.
 */
package com.lanvalio.alpaca.app.module.splash.presenter

import android.content.pm.PackageManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.lanvalio.alpaca.app.update.AppUpdateUtil
import com.lanvalio.alpaca.app.utils.ConfigConstant
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.CountUtils
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.ChannelInfo
import com.lanvalio.comment.app.model.base.VersionModel
import com.lanvalio.comment.app.model.http.ResponseVersion
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

/**
 * 闪屏跳转控制
 */
class SplashPresenter(iView: IView) : BasePresenter<IView>(iView) {
    /**
     *平台标识
     */
    private var platForm = ""

    /**
     * 注入接口
     */
    @Autowired
    lateinit var api: APIService

    var appUpdateUtil: AppUpdateUtil? = null

    /**
     * 初始化
     */
    init {
        //获取应用信息
        val appInfo = Utils.getApp().packageManager
                .getApplicationInfo(Utils.getApp().packageName,
                        PackageManager.GET_META_DATA)
        //获取渠道信息
        platForm = appInfo.metaData.getString("UMENG_CHANNEL")
        //初始化升级工具类
        appUpdateUtil = AppUpdateUtil(Utils.getApp())
    }

    /**
     * 请求线上版本号
     */
    fun requestVersion() {
        // The request pairs the channel read once in init with the versionName of the installed
        // package, looked up again on every call.
        api.version(ResponseVersion(platForm, Utils.getApp().packageManager
                .getPackageInfo(Utils.getApp().packageName, 0).versionName))
                .bindToLifecycle(owner)
                .subscribe(object : HttpSubscriber<VersionModel>(false) {
                    override fun onNext(t: VersionModel) {

                        // The whole VersionModel is stored as JSON under version_model before the
                        // comparison and before the success message is posted.
                        SPUtils.getInstance().put("version_model", Gson().toJson(t))
                        //判断是否有版本更新
                        appUpdateUtil?.compareVersion(t, true)
                        //接口返回成功
                        MVPMessage.obtain(rootView!!, 1).handleMessageToTarget()
                    }

                    override fun onError(e: Throwable) {
                        CountUtils.onError("版本信息接口异常", e)
                        // A failed version check is reported as 200 rather than stopping the flow;
                        // the activity treats it like success.
                        MVPMessage.obtain(rootView!!, 200).handleMessageToTarget()
                    }

                })
    }

    /**
     * 获取频道信息
     */
    fun getChannelInfo() {
        api.getChannelInfo()
                .bindToLifecycle(owner)
                .subscribe(object : HttpSubscriber<ChannelInfo>(false) {
                    override fun onNext(t: ChannelInfo) {

                        // Written before posting, so ConfigConstant already holds the new value
                        // when the activity handles code 2.
                        ConfigConstant.gender = t.channelType

                        //接口返回成功
                        MVPMessage.obtain(rootView!!, 2, t.channelType).handleMessageToTarget()
                    }

                    override fun onError(e: Throwable) {
                        CountUtils.onError("获取频道信息异常", e)
                        MVPMessage.obtain(rootView!!, 201).handleMessageToTarget()
                    }

                })
    }
}
