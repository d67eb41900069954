package com.lanvalio.comment.app.adapter.item

import android.view.View

/**
 * One row kind of a CommonRcvAdapter. Covariant, so an item of a subtype serves where an item of
 * the supertype is asked for.
 */
interface AdapterItem<out T> {
    fun getLayoutResId(): Int

    /** Receives the inflated row once, before setViews. */
    fun bindViews(root: View)

    /** Runs once per created row, for listeners and fixed setup. */
    fun setViews()

    /** Runs on every bind with the row's data and its index in the data list. */
    fun handleData(model: @UnsafeVariance T, position: Int)
}
