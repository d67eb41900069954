package com.lanvalio.comment.app.framework.application

import android.app.Application
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * Starts Umeng analytics; the app key and channel come from the manifest's UMENG_APPKEY and
 * UMENG_CHANNEL meta-data.
 */
class AnalyticsAgentInit : IAppInit {
    override fun init(application: Application) {
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
