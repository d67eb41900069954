package com.lanvalio.reward.app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils

/**
 * 邀请码: each time a screen of the app comes to the front, a copied invitation text such as
 * "邀请码：AB12CD" on the clipboard is read and its code kept in SP "invitation_code", which the next
 * login sends (and then removes).
 */
object ClipboardListener {
    private val INVITATION_CODE = Regex("邀请码[:：]?\\s*([A-Za-z0-9]+)")
    private var lastClip: String? = null

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = readInvitationCode(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun readInvitationCode(activity: Activity) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(activity)?.toString()
        // The same clip is read once, so a code removed at login is not stored again from it.
        if (text.isNullOrEmpty() || text == lastClip) return
        lastClip = text
        INVITATION_CODE.find(text)?.let { SPUtils.getInstance().put("invitation_code", it.groupValues[1]) }
    }
}
