package com.lanvalio.comment.app.adapter.item

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The view holder of a CommonRcvAdapter: inflates the item's layout, then binds and sets up its views.
 */
class RcvAdapterItem<T>(parent: ViewGroup, val item: AdapterItem<T>) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(item.getLayoutResId(), parent, false)) {
    init {
        item.bindViews(itemView)
        item.setViews()
    }
}
