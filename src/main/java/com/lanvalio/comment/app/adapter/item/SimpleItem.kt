package com.lanvalio.comment.app.adapter.item

import android.view.View

/**
 * Keeps the inflated row as rootView, which is set before setViews runs.
 */
abstract class SimpleItem<T> : AdapterItem<T> {
    lateinit var rootView: View

    override fun bindViews(root: View) {
        rootView = root
    }

    override fun setViews() {}
}
