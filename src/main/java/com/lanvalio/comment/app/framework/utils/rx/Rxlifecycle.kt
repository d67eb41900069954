/*
 * Extension functions that tie RxJava streams of each kind to an Android lifecycle through
 * RxLifecycle's AndroidLifecycle provider, so the stream ends when a chosen lifecycle event
 * arrives. Every variant accepts a nullable owner and returns the stream unchanged when it is
 * null. Each call wraps the owner in a new provider and applies the provider's transformer with
 * compose.
 */
package com.lanvalio.comment.app.framework.utils.rx

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * 自定义扩展函数
 */
fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner?): Observable<T> {
    // A null owner leaves the stream unbound, so only its own end or the caller's disposal stops
    // it.
    if (owner == null) return this
    else return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle<T>())

}

/**
 * Here the caller picks the ending event: passing ON_DESTROY ends the stream at destroy whatever
 * state it was subscribed in.
 */
fun <T> Observable<T>.bindUntilEvent(
    owner: LifecycleOwner?,
    event: Lifecycle.Event
): Observable<T> {
    if (owner == null) return this
    else return this.compose(
        AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<T>(event)
    )
}

fun <T> Flowable<T>.bindToLifecycle(owner: LifecycleOwner?): Flowable<T> {
    if (owner == null) return this
    else return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle<T>())
}

fun <T> Flowable<T>.bindUntilEvent(
    owner: LifecycleOwner?,
    event: Lifecycle.Event
): Flowable<T> {
    if (owner == null) return this
    else return this.compose(
        AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<T>(event)
    )
}

/**
 * Single follows the same null rule and transformer path as Observable and Flowable.
 */
fun <T> Single<T>.bindToLifecycle(owner: LifecycleOwner?): Single<T> {
    if (owner == null) return this
    else return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle<T>())
}

fun <T> Single<T>.bindUntilEvent(owner: LifecycleOwner?, event: Lifecycle.Event): Single<T> {
    if (owner == null) return this
    else return this.compose(
        AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<T>(event)
    )
}

fun <T> Maybe<T>.bindToLifecycle(owner: LifecycleOwner?): Maybe<T> {
    if (owner == null) return this
    else return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle<T>())
}

fun <T> Maybe<T>.bindUntilEvent(owner: LifecycleOwner?, event: Lifecycle.Event): Maybe<T> {
    if (owner == null) return this
    else return this.compose(
        AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<T>(event)
    )
}

/**
 * Completable is handled the same way, with the transformer applied through Completable's compose.
 */
fun Completable.bindToLifecycle(owner: LifecycleOwner?): Completable {
    if (owner == null) return this
    else return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle<Completable>())
}

/**
 * The given event alone decides when the Completable is cut off.
 */
fun Completable.bindUntilEvent(owner: LifecycleOwner?, event: Lifecycle.Event): Completable {
    if (owner == null) return this
    else return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<Completable>(event))
}
