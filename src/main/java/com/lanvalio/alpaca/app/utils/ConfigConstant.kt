package com.lanvalio.alpaca.app.utils

import com.blankj.utilcode.util.SPUtils

object ConfigConstant {

    /**
     * 阅读偏好: 0 未设置, 1 男频, 2 女频. Kept in SP so the splash asks for the channel only until one is known.
     */
    var gender: Int
        get() = SPUtils.getInstance().getInt("gender", 0)
        set(value) = SPUtils.getInstance().put("gender", value)

    /** 新手红包信息本次运行已请求过 */
    var haveRegisterRedPackge = false
}
