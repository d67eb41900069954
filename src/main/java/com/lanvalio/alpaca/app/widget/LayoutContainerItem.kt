/*
 * Lets SimpleItem subclasses use synthetic view lookups by exposing rootView as containerView.
 */
package com.lanvalio.alpaca.app.widget

import android.view.View

import com.lanvalio.comment.app.adapter.item.SimpleItem

import kotlinx.android.extensions.LayoutContainer

abstract class LayoutContainerItem<T> : SimpleItem<T>(),LayoutContainer{
    override val containerView: View
        get() = rootView
}
