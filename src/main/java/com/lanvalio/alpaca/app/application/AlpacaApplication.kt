/*
 * Application subclass that sets global pull-to-refresh header and footer factories when it is
 * constructed, installs multidex before onCreate, then runs a fixed list of IAppInit startup hooks
 * in order and starts the clipboard and login-state listeners. It keeps references to the Fresco
 * and JPush hooks so they can be used later. onTrimMemory uses the registry that FrescoInit
 * created to map platform trim levels onto Fresco memory-trim types.
 */
package com.lanvalio.alpaca.app.application

import android.content.Context
import android.support.multidex.MultiDex

import com.facebook.common.memory.MemoryTrimType
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.application.AnalyticsAgentInit
import com.lanvalio.comment.app.framework.application.IAppInit
import com.lanvalio.comment.app.framework.base.BaseApplication
import com.lanvalio.reward.app.lifecycle.ClipboardListener
import com.lanvalio.reward.app.lifecycle.UserLoginStateListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import timber.log.Timber

class AlpacaApplication : BaseApplication() {
    lateinit var jpushInit:JpushInit

    /**
     * The init block runs when the application object is constructed, before attachBaseContext and
     * onCreate, so these defaults are set before any SmartRefreshLayout is built.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator({ context, layout ->
            //全局设置主题颜色
            layout!!.setPrimaryColorsId(R.color.white_100, android.R.color.black)
            ClassicsHeader(context).setEnableLastTime(false)//指定为经典Header
        })
        // These assignments overwrite static labels, so they apply to every ClassicsHeader in the
        // process.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        SmartRefreshLayout.setDefaultRefreshFooterCreator({ context, layout ->
            //指定为经典Footer
            ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate).setPrimaryColorId(android.R.color.transparent)
        })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installing multidex here lets classes in secondary dex files load before onCreate runs.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        // List order is init order. The apply blocks store the Fresco and JPush hooks before their
        // init runs. An exception thrown by any hook leaves onCreate and skips the hooks and
        // listeners after it.
        val iInitList = mutableListOf<IAppInit>(FrescoInit().apply { frescoInit = this }, JpushInit().apply { jpushInit = this }, RetrofitInit(), UmengInit(), BoxStoreInit(), CusCrashInit(), ARouterInit(), AnalyticsAgentInit())
        iInitList.forEach { iInit ->
            iInit.init(this)
        }

        ClipboardListener.init(this)
        UserLoginStateListener.init(this)
    }

    /**
     * This stays null until onCreate assigns it, so the trim handler checks it first.
     */
    private var frescoInit: FrescoInit? = null


    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Timber.e("onTrimMemory level:%s", level)
        try {
            // For example, TRIM_MEMORY_UI_HIDDEN becomes OnCloseToDalvikHeapLimit, while a level
            // that matches no branch trims nothing. Any exception is logged and swallowed.
            if (frescoInit?.mTrimmableRegistry != null) {
                if (level == TRIM_MEMORY_RUNNING_MODERATE
                        || level == TRIM_MEMORY_RUNNING_LOW
                        || level == TRIM_MEMORY_RUNNING_CRITICAL) {
                    frescoInit?.mTrimmableRegistry?.onTrimMemory(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
                } else if (level == TRIM_MEMORY_UI_HIDDEN) {
                    frescoInit?.mTrimmableRegistry?.onTrimMemory(MemoryTrimType.OnCloseToDalvikHeapLimit)
                } else if (level == TRIM_MEMORY_BACKGROUND) {
                    frescoInit?.mTrimmableRegistry?.onTrimMemory(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground)
                } else if (level == TRIM_MEMORY_MODERATE || level == TRIM_MEMORY_COMPLETE) {
                    frescoInit?.mTrimmableRegistry?.onTrimMemory(MemoryTrimType.OnAppBackgrounded)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
