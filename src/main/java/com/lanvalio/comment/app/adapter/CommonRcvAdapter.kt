package com.lanvalio.comment.app.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem

/**
 * Shows the given list object itself (null = no rows), so changes made to that list are what the
 * rows show after a notify. createItem receives the object getItemType returned for the row.
 */
abstract class CommonRcvAdapter<T>(data: List<T>?) : RecyclerView.Adapter<RcvAdapterItem<T>>() {
    private val data: List<T> = data ?: emptyList()
    private val typeIds = HashMap<Any, Int>()
    private val types = ArrayList<Any>()

    fun getData(): List<T> = data

    abstract fun createItem(type: Any): AdapterItem<T>

    open fun getItemType(t: T?): Any = 0

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        val type = getItemType(data[position])
        return typeIds.getOrPut(type) { types.add(type); types.size - 1 }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RcvAdapterItem(parent, createItem(types[viewType]))

    override fun onBindViewHolder(holder: RcvAdapterItem<T>, position: Int) = holder.item.handleData(data[position], position)
}
