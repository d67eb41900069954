package com.lanvalio.comment.app.net.http

import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Observer for API calls. Errors are logged; with toast they are also shown as a toast
 * (the server's msg, or a network notice).
 */
abstract class HttpSubscriber<T>(private val toast: Boolean = true) : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        Timber.e(e)
        if (toast) ToastUtils.showShort(if (e is ApiException) e.message else "网络异常，请稍后重试")
    }

    override fun onComplete() {}
}
