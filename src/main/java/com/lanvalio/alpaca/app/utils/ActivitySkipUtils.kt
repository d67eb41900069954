package com.lanvalio.alpaca.app.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.model.base.OptionDataModel
import com.lanvalio.comment.app.model.base.ShareDataModel

/**
 * 页面跳转: every screen is opened through its ARouter path, with no Context, so it also works from a
 * BroadcastReceiver (ARouter adds FLAG_ACTIVITY_NEW_TASK). Each extra is put under the key and with the
 * type the target's `$$ARouter$$Autowired` injector reads.
 */
object ActivitySkipUtils {

    /** 首页, currentPosition: 0 书架, 1 书城, 2 福利, 3 我的 */
    fun skipMain(currentPosition: Int) {
        ARouter.getInstance().build("/main/main")
                .withInt("currentPosition", currentPosition)
                .navigation()
    }

    /** 阅读偏好 */
    fun skipReadPerferceSetting(isFromSplash: Boolean) {
        ARouter.getInstance().build("/preferences/readingPreferences")
                .withBoolean("isFromSplash", isFromSplash)
                .navigation()
    }

    /** 书籍详情 */
    fun skipBookDetail(bookId: Long) {
        ARouter.getInstance().build("/book/bookDetail")
                .withLong("bookId", bookId)
                .navigation()
    }

    /** 目录 */
    fun skipBookCatalogue(bookId: Long, bookTotal: Int, fromReading: Boolean = false) {
        ARouter.getInstance().build("/book/bookCatalogue")
                .withLong("bookId", bookId)
                .withInt("bookTotal", bookTotal)
                .withBoolean("fromReading", fromReading)
                .navigation()
    }

    /** 阅读 */
    fun skipBookReadingOnline(bookId: Long, chapterNumber: Int) {
        ARouter.getInstance().build("/reading/bookReadingOnLine")
                .withLong("bookId", bookId)
                .withInt("chapterNumber", chapterNumber)
                .navigation()
    }

    /** 读完最后一页 */
    fun skipLastPage(bookId: Long) {
        ARouter.getInstance().build("/reading/bookLastPage")
                .withLong("bookId", bookId)
                .navigation()
    }

    /** 分享: the injector reads both models with getParcelableExtra */
    fun skipShare(shareData: ShareDataModel, optionData: OptionDataModel) {
        ARouter.getInstance().build("/share/share")
                .withParcelable("shareData", shareData)
                .withParcelable("optionData", optionData)
                .navigation()
    }

    /**
     * 分类书籍列表. Only the given values are put: id → classifyId, title → classifyName,
     * type → cateType (3 经典完本, 4 新书抢先).
     */
    fun skipClassifyBookList(id: Long? = null, title: String? = null, channelType: Int? = null,
                             type: Int? = null, bookId: Long? = null) {
        val postcard = ARouter.getInstance().build("/classify/classifyBookList")
        id?.let { postcard.withLong("classifyId", it) }
        title?.let { postcard.withString("classifyName", it) }
        channelType?.let { postcard.withInt("channelType", it) }
        type?.let { postcard.withInt("cateType", it) }
        bookId?.let { postcard.withLong("bookId", it) }
        postcard.navigation()
    }

    /** 分类(cateType 1) / 排行榜(cateType 2) of a channel (1 男频, 2 女频) */
    fun skipClassifyOneLevel(cateType: Int, channelType: Int) {
        ARouter.getInstance().build("/classify/classifyOneLevel")
                .withInt("cateType", cateType)
                .withInt("channelType", channelType)
                .navigation()
    }

    /** 搜索 */
    fun skipSearch() {
        ARouter.getInstance().build("/search/search").navigation()
    }

    /** 网页 */
    fun skipGeneralWeb(url: String, title: String? = null, isUrlComplete: Boolean = false) {
        ARouter.getInstance().build("/general/generalWeb")
                .withString("url", url)
                .withString("title", title)
                .withBoolean("isUrlComplete", isUrlComplete)
                .navigation()
    }

    /** 用户协议 */
    fun skipProtrocol() {
        skipGeneralWeb(H5WebConstant.USER_AGREEMENT, "用户协议")
    }

    /** 登录方式选择(微信/QQ/微博/手机) */
    fun skipThreeLogin(isGetRedPack: Boolean = false) {
        ARouter.getInstance().build("/login/loginSpeedyWx")
                .withBoolean("isGetRedPack", isGetRedPack)
                .navigation()
    }

    /** 手机号登录 */
    fun skipLogin(isGetRedPack: Boolean) {
        ARouter.getInstance().build("/login/loginSpeedyPhone")
                .withBoolean("isGetRedPack", isGetRedPack)
                .navigation()
    }

    /** 消息列表 */
    fun skipMessage() {
        ARouter.getInstance().build("/message/messageList").navigation()
    }

    /** 阅读历史 */
    fun skipReadHistory() {
        ARouter.getInstance().build("/history/readHistory").navigation()
    }

    /** 绑定手机号下一步 (no screen has this route) */
    fun skipBindPhoneNext(phone: String) {
        ARouter.getInstance().build("/login/bindPhoneNext")
                .withString("phone", phone)
                .navigation()
    }

    /** 找回密码 (no screen has this route) */
    fun skipFindBackPassword(phone: String) {
        ARouter.getInstance().build("/login/findBackPassword")
                .withString("phone", phone)
                .navigation()
    }
}
