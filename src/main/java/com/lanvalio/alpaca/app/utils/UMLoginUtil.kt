/*
 * Runs a social login for WeChat, Sina Weibo and QQ through UMShareAPI and hands the caller a
 * PlatFormModel. Control goes from login to deleteOauth, then to doOauthVerify in
 * deleteAuthListener, then to getPlatformInfo in authListener, and last to a per-platform handler
 * in platformInfoListener that calls loginSuccess. A cancel or error at any step goes to
 * loginCancle or loginError, with the throwable's message and the action code. access_token and
 * openId carry values from the auth step to the profile step. The context must be an Activity,
 * because every SDK call casts it.
 */
package com.lanvalio.alpaca.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.model.base.PlatFormModel
import com.lanvalio.comment.app.widget.safetyToast
import com.lanvalio.comment.app.widget.dialog.LoadingDialog2
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class UMLoginUtil(
    val context: Context,
    val loginSuccess: (PlatFormModel, SHARE_MEDIA) -> Unit,
    val loginError: (String, Int, SHARE_MEDIA?) -> Unit,
    val loginCancle: (SHARE_MEDIA?) -> Unit
) {
    /**
     * Set in authListener and later read into the model; Sina's key is accessToken, while WeChat
     * and QQ use access_token.
     */
    private var access_token: String? = null
    /**
     * For WeChat this keeps the openid from the auth step; the QQ and Sina handlers overwrite it
     * from the profile map.
     */
    private var openId: String? = null
    private var loadingDialog: LoadingDialog2? = null
    var shareApi: UMShareAPI = UMShareAPI.get(context)

    // Clears any previous authorization, then starts a fresh OAuth verification
    private val deleteAuthListener = object : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
            shareApi.doOauthVerify(context as Activity, platform, authListener)
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            loginCancle(platform)
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            loginError("${t?.message}", action, platform)
        }

        override fun onStart(platform: SHARE_MEDIA?) {
        }

    }

    /**
     * Second step: stores the token and id from the auth result, then requests the user profile. A
     * null map or platform ends the chain with no callback at all. A platform other than the three
     * stores nothing but still requests the profile.
     */
    private val authListener = object : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
            if (data == null || platform == null)
                return
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    access_token = data["access_token"]
                    openId = data["openid"]
                }
                SHARE_MEDIA.SINA -> {
                    access_token = data["accessToken"]
                    openId = data["uid"]
                }
                SHARE_MEDIA.QQ -> {
                    access_token = data["access_token"]
                    openId = data["openid"]
                }
                else -> {
                }
            }
            shareApi.getPlatformInfo(context as Activity, platform, platformInfoListener)
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            loginCancle(platform)
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            loginError("${t?.message}", action, platform)
        }

        override fun onStart(platform: SHARE_MEDIA?) {
        }
    }

    public fun setLoadingDialog(loadingDialog: LoadingDialog2?) {
        this.loadingDialog = loadingDialog
    }

    public fun getLoadingDialog(): LoadingDialog2? {
        return loadingDialog
    }

    public fun getOpenId(): String? {
        return openId
    }

    public fun setOpenId(openId: String?) {
        this.openId = openId
    }

    public fun getAccess_token(): String? {
        return access_token
    }

    public fun setAccess_token(access_token: String?) {
        this.access_token = access_token
    }

    /**
     * If the chosen client is missing, this shows a toast and returns without calling
     * installListener. Platforms other than the three skip the check. installed() fires before the
     * old authorization is deleted.
     */
    public fun login(platform: SHARE_MEDIA, installListener: InstallListener) {
        //判断是否安装了客户端
        if (platform == SHARE_MEDIA.WEIXIN && !shareApi.isInstall(context as Activity, platform)) {
            context.safetyToast(R.string.uninstallWx)
            return
        } else if (platform == SHARE_MEDIA.SINA && !shareApi.isInstall(context as Activity, platform)) {
            context.safetyToast(R.string.uninstallWB)
            return
        } else if (platform == SHARE_MEDIA.QQ && !shareApi.isInstall(context as Activity, platform)) {
            context.safetyToast(R.string.uninstallQQ)
            return
        }
        installListener.installed()
        shareApi.deleteOauth(context as Activity, platform, deleteAuthListener)
    }



    /**
     * Last step: a null map, or a platform other than the three, ends without calling
     * loginSuccess, loginError or loginCancle.
     */
    val platformInfoListener: UMAuthListener = (object : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
            if (platform == null || data == null)
                return
            when (platform) {
                SHARE_MEDIA.QQ -> {
                    handQQInfo(data)
                }
                SHARE_MEDIA.WEIXIN -> {
                    handWXInfo(data)
                }
                SHARE_MEDIA.SINA -> {
                    handWBInfo(data)
                }
                else -> {
                }
            }
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            loginCancle(platform)
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            loginError("${t?.message}", action, platform)
        }

        override fun onStart(platform: SHARE_MEDIA?) {
        }

    })

    fun removeAuther() {
    }

    /**
     * For example, a profile map with openid "A" replaces the openId stored by the auth step, so
     * the model gets "A" with the stored token.
     */
    fun handQQInfo(map: Map<String, String>) {
        var name: String? = map["screen_name"]
        var iconUrl: String? = map["profile_image_url"]
        openId = map["openid"]

        var platFormModel = PlatFormModel(openId, access_token, name, iconUrl)

        loginSuccess(platFormModel, SHARE_MEDIA.QQ)
    }

    /**
     * Only the WeChat model gets a unionid, read from the profile map; openId stays as
     * authListener stored it.
     */
    fun handWXInfo(map: Map<String, String>) {
        var name: String? = map["screen_name"]
        var iconUrl: String? = map["profile_image_url"]

        var unionid: String? = map["unionid"]
        var platFormModel = PlatFormModel(openId, access_token, name, iconUrl, unionid)

        loginSuccess(platFormModel, SHARE_MEDIA.WEIXIN)

    }

    /**
     * Weibo's map uses name and avatar_hd instead of screen_name and profile_image_url, and its id
     * replaces the uid stored in the auth step.
     */
    fun handWBInfo(map: Map<String, String>) {
        var name: String? = map["name"]
        var iconUrl: String? = map["avatar_hd"]
        openId = map["id"]
        var platFormModel = PlatFormModel(openId, access_token, name, iconUrl)

        loginSuccess(platFormModel, SHARE_MEDIA.SINA)
    }

    /**
     * Dismisses the current dialog first so repeated calls leave one on screen; the new dialog
     * also replaces one set through setLoadingDialog.
     */
    fun showLoading() {
        dissmissLoading()
        loadingDialog = LoadingDialog2(context)

        loadingDialog?.setLoadingInfo("正在登录...")
        loadingDialog?.show()
    }

    fun dissmissLoading() {
        loadingDialog?.dismiss()
    }

    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        shareApi.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called by login once the client check passes, just before authorization starts.
     */
    public interface InstallListener{
        fun installed()
    }
}
