/*
 * Reads the stored search keys and sends them to the view as message 1, which
 * SearchHistoryListFragment.handleMessage turns into tags.
 */
package com.lanvalio.alpaca.app.module.search.fragment

import com.lanvalio.alpaca.app.manager.SearchKeyHistoryManager
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage

class SearchHistoryListFragmentPresenter(iView: IView) : BasePresenter<IView>(iView) {
    fun searchHistoryList() {
        val data = SearchKeyHistoryManager.getSearchKeys()
        // rootView must be set when this runs, or the !! throws.
        MVPMessage.obtain(rootView!!, 1, data).handleMessageToTarget()
    }
}
