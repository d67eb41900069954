package com.lanvalio.comment.app.framework.utils.rx

import android.arch.lifecycle.LifecycleOwner
import io.reactivex.Observable

/**
 * observable.bindToLifecycle(owner) for callers inside a presenter. Kept out of Rxlifecycle.kt:
 * beside the extension both would compile to one static method.
 */
fun <T> bindToLifecycle(observable: Observable<T>, owner: LifecycleOwner?): Observable<T> =
    observable.bindToLifecycle(owner)
