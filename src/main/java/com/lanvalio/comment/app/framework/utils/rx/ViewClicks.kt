package com.lanvalio.comment.app.framework.utils.rx

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Clicks on this view; a click passes and repeats within windowDuration milliseconds after it are
 * dropped. Items arrive on the main thread.
 */
fun View.clicksThrottle(windowDuration: Long = 500): Observable<Unit> =
    RxView.clicks(this).map { Unit }.throttleFirst(windowDuration, TimeUnit.MILLISECONDS)
