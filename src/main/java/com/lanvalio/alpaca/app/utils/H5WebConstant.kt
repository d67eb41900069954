/*
 * Groups the fixed web page addresses for the agreement, about, feedback, help, invite, bill and
 * withdrawal pages, so screens refer to them by constant name.
 */
package com.lanvalio.alpaca.app.utils

/**
 * Because these are const val, each address is inlined where it is used, so changing one requires
 * recompiling the callers.
 */
object H5WebConstant {
    //用户协议
    const val USER_AGREEMENT = "http://www.readerapp.example/static/views/app/about/userAgreement.html"
    //关于我们
    const val ABOUT_US = "http://www.readerapp.example/static/views/app/about/aboutUs.html"
    //意见反馈
    const val FEEDBACK = "http://www.readerapp.example/static/views/app/about/feedback.html"
    //常见问题
    const val COMMENT_QUESTION = "http://www.readerapp.example/static/views/app/about/help_center.html"
    //邀请有奖
    const val INVITE = "http://www.readerapp.example/static/views/app/invite/invite.html"
    //账单明细
    const val BILL = "http://www.readerapp.example/static/views/app/wallet/my-wallet.html"
    //提现记录
    const val WIDTHDRAW = "http://www.readerapp.example/static/views/app/wallet/widthdraw-log.html"
    //提现帮助
    const val WIDTHDRAW_HLEP = "http://www.readerapp.example/static/views/app/wallet/widthdraw.html"
}
