/*
 * Extension operators that pick RxJava schedulers for Observable and Single: work on the io pool,
 * results on the Android main thread.
 */
package com.lanvalio.comment.app.framework.utils.rx

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Subscribes on the io scheduler and delivers on the main thread. */
fun <T> Observable<T>.toIoAndMain(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.toIoAndMain(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Only moves delivery to the main thread; the upstream keeps the thread it subscribes on.
 */
fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
