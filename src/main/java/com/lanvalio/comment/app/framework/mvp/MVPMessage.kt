package com.lanvalio.comment.app.framework.mvp

/**
 * A message from a presenter to its view, delivered synchronously on the calling thread.
 */
class MVPMessage private constructor(val target: IView, val what: Int, val obj: Any?) {

    fun handleMessageToTarget() = target.handleMessage(this)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun obtain(target: IView, what: Int, obj: Any? = null) = MVPMessage(target, what, obj)
    }
}
