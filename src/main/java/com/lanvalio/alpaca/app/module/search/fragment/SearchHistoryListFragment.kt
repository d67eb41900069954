/*
 * Shows saved search keywords as tappable tags and lets the user clear them. initData asks the
 * presenter for the history. The history comes back through handleMessage as message 1, carrying a
 * list of SearchKey. The fragment then refills tags in reverse of the stored order and attaches a
 * new TagAdapter. Tapping a tag posts its keyword on the event bus tag touch_search_key. The
 * delete icon clears stored history and posts clear_history_success.
 */
package com.lanvalio.alpaca.app.module.search.fragment

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.SearchKeyHistoryManager
import com.lanvalio.comment.app.framework.base.BaseMVPFragment
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.SearchKey
import com.qingfeng.flowlayout_ibrary.TagAdapter
import com.qingfeng.flowlayout_ibrary.TagFlowLayout
import org.jetbrains.anko.dip
import org.simple.eventbus.EventBus

@Route(path = "/search/searchHistory")
class SearchHistoryListFragment : BaseMVPFragment<SearchHistoryListFragmentPresenter>(), IView {

    /**
     * Backs the tag adapter. handleMessage refills it on each history message, and the click
     * listener reads from it by position.
     */
    val tags = mutableListOf<SearchKey>()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? =
            inflater.inflate(R.layout.fragment_search_history_layout, container, false)

    override fun initData() {
        presenter?.searchHistoryList()
        view!!.findViewById<ImageView>(R.id.searchDelete).clicksThrottle().subscribe {
            // Clearing storage leaves tags and the shown tags as they are. The event posted next
            // is how other code learns of the clear.
            SearchKeyHistoryManager.clearSearchKey()
            EventBus.getDefault().post(1, "clear_history_success")
        }
    }


    override fun createPresenter(): SearchHistoryListFragmentPresenter? =
            SearchHistoryListFragmentPresenter(this)

    override fun handleMessage(message: MVPMessage) {
        super<IView>.handleMessage(message)
        if (message.what == 1) {
            tags.clear()
            (message.obj as? List<SearchKey>)?.let {
                if (it.isNotEmpty()) {
                    // Reverses the stored order: for example, stored [a, b, c] is shown as c, b,
                    // a.
                    tags.addAll(it.reversed())
                }
            }

            // A new adapter is built on each message, so the layout draws from the current
            // contents of tags.
            val adapter = object : TagAdapter<SearchKey>(tags) {
                override fun getView(parent: TagFlowLayout?, position: Int, t: SearchKey?): View {

                    return TextView(activity!!).also {

                        it.setTextColor(ContextCompat.getColor(activity!!, R.color.color_4A4A4A))
                        it.text = t?.searchKey
                        it.textSize = 15f
                        it.setSingleLine()
                        it.ellipsize = TextUtils.TruncateAt.END
                        it.setPadding(it.context.dip(12), it.context.dip(4), it.context.dip(12), it.context.dip(4))
                        it.setBackgroundResource(R.drawable.shape_search_tag)

                    }
                }
            }

            view!!.findViewById<TagFlowLayout>(R.id.searchHistoryLayout).let {
                it.adapter = adapter
                adapter.setOnTagClickListener(object : TagAdapter.OnTagClickListener {
                    override fun onTagClick(layout: TagFlowLayout?, view: View?, position: Int): Boolean {
                        // Clicks at positions outside tags post nothing.
                        if (tags.size > position)
                            EventBus.getDefault().post(tags[position].searchKey, "touch_search_key")
                        return false
                    }
                })
            }
        }
    }

}
