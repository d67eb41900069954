/*
 * Shows a book's catalogue as a list whose presenter is built from the bookId, bookTotal and
 * fromReading fields that ARouter fills from intent extras. A sort button toggles between two
 * orders: with bookTotal 0 it asks the presenter to reload, otherwise it only flips the current
 * layout. Pull-to-refresh and load-more are both switched off.
 */
package com.lanvalio.alpaca.app.module.catalogue

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_book_catalogue_list_layout.*
import kotlin.jvm.JvmField

@Route(path = "/book/bookCatalogue")
class BookCatalogueActivity : BaseMVPActivity<BookCatalogueActivityPresenter>(), IListView {

    @Autowired
    @JvmField
    var bookId: Long = 0
    /**
     * Chooses the sort path: 0 means each toggle reloads through the presenter, any other value
     * means the loaded list is only flipped.
     */
    @Autowired
    @JvmField
    var bookTotal: Int = 0
    @Autowired
    @JvmField
    var fromReading: Boolean = false


    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).clicksThrottle().subscribe { finish() }
        // Each tap inverts the selected state; selected pairs orderType 2 with the
        // positive_sequence label, unselected pairs null with inverted_order.
        findViewById<TextView>(R.id.bookSort).clicksThrottle().subscribe {
            bookSort.isSelected = !bookSort.isSelected
            if (bookSort.isSelected) {
                bookSort.text = getString(R.string.positive_sequence)
                presenter?.orderType = 2
            } else {
                bookSort.text = getString(R.string.inverted_order)
                presenter?.orderType = null
            }
            if (bookTotal == 0) {
                // The new orderType takes effect only through this forced reload.
                presenter?.loadData(true)
            } else {
                // Order type 2 flips the list instead of reloading it
                val linearLayoutManager = layoutManager as LinearLayoutManager
                // Example: after one tap orderType is 2, so both flags become true; a second tap
                // sets orderType null and both return to false.
                linearLayoutManager.reverseLayout = presenter?.orderType == 2
                linearLayoutManager.stackFromEnd = presenter?.orderType == 2
                // Assigning the manager again makes the RecyclerView lay its items out with the
                // new flags.
                recyclerView.layoutManager = linearLayoutManager
            }
        }
        refreshView.setEnableLoadMore(false)
        refreshView.setEnableRefresh(false)
    }

    override fun createPresenter(): BookCatalogueActivityPresenter {
        // The presenter gets the field values as they are at this call, so they must already hold
        // the injected extras.
        return BookCatalogueActivityPresenter(this, bookId, bookTotal, fromReading)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LayoutManagerUtil.getLinearLayoutManager(this)
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return refreshView
    }

    override fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.recyclerView)
    }

    override fun getLayoutResId() = R.layout.activity_book_catalogue_list_layout
}
