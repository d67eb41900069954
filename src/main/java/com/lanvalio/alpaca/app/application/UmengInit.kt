/*
 * Startup hook that registers WeChat, QQ and Sina Weibo credentials with the Umeng social SDK,
 * giving Sina a callback address, then turns off Umeng's logging and debug mode.
 */
package com.lanvalio.alpaca.app.application

import android.app.Application

import com.lanvalio.comment.app.framework.application.IAppInit
import com.umeng.socialize.Config
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.utils.Log

class UmengInit :IAppInit {
    override fun init(application: Application) {
        //微信设置
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ设置
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")

        //sina
        PlatformConfig.setSinaWeibo(
                "YOUR_SINA_APP_KEY",
                "YOUR_SINA_APP_SECRET",
                "https://sns.whalecloud.com/sina2/callback"
        );


        // Both flags are static and process-wide, and they are set only after the platforms are
        // configured.
        Log.LOG = false;
        Config.DEBUG=false;
    }
}
