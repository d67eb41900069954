/*
 * Shares a web link to one platform through the Umeng ShareAction. An empty link is reported to
 * the listener as an error, and no share starts. A missing title or text becomes empty text.
 */
package com.lanvalio.alpaca.app.utils

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 友盟分享: shares a web link to a platform; the result arrives at [listener].
 */
open class UMShareUtil(val activity: Activity, val listener: UMShareListener) {

    fun shareWeb(platform: SHARE_MEDIA, title: String?, text: String?, imageUrl: String?, url: String?) {
        if (url.isNullOrEmpty()) {
            listener.onError(platform, IllegalArgumentException("分享链接为空"))
            return
        }
        val web = UMWeb(url)
        web.setTitle(title ?: "")
        web.setDescription(text ?: "")
        // Without an image URL the link is shared with no thumbnail.
        if (!imageUrl.isNullOrEmpty()) {
            web.setThumb(UMImage(activity, imageUrl))
        }
        ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share()
    }
}
