package com.lanvalio.comment.app.adapter.util

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * Reports the distance scrolled since the list was first shown, and onBottom when the last
 * visible row comes within offset rows of the end while scrolling down.
 */
open class OnRcvScrollListener(private val offset: Int) : RecyclerView.OnScrollListener() {
    private var distanceX = 0
    private var distanceY = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        distanceX += dx
        distanceY += dy
        onScrolled(distanceX, distanceY)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - offset) onBottom()
    }

    open fun onScrolled(distanceX: Int, distanceY: Int) {}

    open fun onBottom() {}
}
