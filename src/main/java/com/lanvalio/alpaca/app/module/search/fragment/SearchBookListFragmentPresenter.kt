/*
 * Loads search results page by page into the list behind IListView, and falls back to recommended
 * books when a search finds nothing. The keyWord and hasSearchList fields decide which endpoint
 * requestList calls. When a search page comes back empty, requestData turns hasSearchList off and
 * requests recommendations from page 1, putting a SearchEmptyModel row first while the list is
 * empty. New keywords arrive on the event bus tag search_key_word; they clear dataList and reload.
 * The api field is set by the generated injector and must be set before any request.
 */
package com.lanvalio.alpaca.app.module.search.fragment

import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.module.classify.fragment.ClassifyBookItem
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.SearchEmptyModel
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.http.ListParams
import com.lanvalio.comment.app.model.http.SearchResponse
import com.lanvalio.comment.app.model.type.SearchType
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService
import org.jetbrains.anko.dip
import org.simple.eventbus.Subscriber

class SearchBookListFragmentPresenter(iListView: IListView) : ListPresenter<SearchType>(iListView) {
    @Autowired
    lateinit var api: APIService

    lateinit var adapter: CommonRcvAdapter<SearchType>

    var keyWord: String? = null
    /**
     * True while pages come from the keyword search. It becomes false once an empty page has
     * switched the list to recommendations, and a pull-to-refresh sets it back to true.
     */
    var hasSearchList = true

    override fun initRecyclerView() {
        super.initRecyclerView()
        getIListView().getRecyclerView().run {
            addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(context)
                            .sizeResId(R.dimen.dp_1)
                            .margin(context.dip(16), context.dip(16))
                            .colorResId(R.color.color_F6F6F6)
                            .build()
            )
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<SearchType>> {
        adapter = object : CommonRcvAdapter<SearchType>(dataList) {
            // Each item serves as its own view type, so createItem receives the model itself and
            // chooses a row by its class.
            override fun getItemType(t: SearchType?): Any = t!!

            override fun createItem(type: Any): AdapterItem<SearchType> {
                // BookSimpleModel rows use the book item. Any other SearchType, such as the
                // empty-search notice, gets SearchEmptyItem.
                return if (type is BookSimpleModel)
                    ClassifyBookItem()
                else
                    SearchEmptyItem()
            }
        }
        return adapter
    }

    // An empty search result switches to recommended books, headed by an empty-search notice.
    override fun requestData(pullToRefresh: Boolean) {
        if (pullToRefresh) {
            // A refresh tries the keyword search again even if an earlier load had fallen back to
            // recommendations.
            hasSearchList = true
        }

        requestList().map {
            val list = mutableListOf<SearchType>()
            // The notice goes first only for a recommendation page loaded into an empty list. For
            // example, if the search returns [] on page 1, recommendation page 1 becomes [notice,
            // book1, book2]. Later pages add only books.
            if (dataList.isEmpty() && !hasSearchList) {
                list.add(0, SearchEmptyModel(keyWord))
            }
            list.addAll(it)
            list
        }
                .subscribe(object : HttpSubscriber<List<SearchType>>() {
                    override fun onNext(t: List<SearchType>) {
                        // An empty search page, even after earlier results, switches to
                        // recommendations and requests their first page. The flag is cleared
                        // first, so this recurses at most once.
                        if (t.isEmpty() && hasSearchList) {
                            hasSearchList = false
                            currentPage = 1
                            requestData(false)
                        } else {
                            onDataSuccess(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // With nothing shown, the whole list switches to the error view. Otherwise
                        // the base error handling runs, dataList is left unchanged, and a null
                        // page goes to onDataSuccess.
                        if (dataList.isEmpty()) {
                            showError()
                        } else {
                            super.onError(e)
                            onDataSuccess(null)
                        }
                    }
                })
    }

    /**
     * The keyword search needs both the flag and a non-null keyword; if either is missing,
     * recommendations are fetched. Both requests use currentPage and pageLimit and are bound to
     * owner's lifecycle.
     */
    private fun requestList() = if (hasSearchList && keyWord != null)
        bindToLifecycle(api.searchList(SearchResponse(keyWord!!, currentPage, pageLimit)), owner)
    else
        bindToLifecycle(api.searchRecomBooks(ListParams(currentPage, pageLimit)), owner)

    /**
     * An empty keyword clears the list and the keyword. The same keyword is ignored, so it causes no
     * reload. A new keyword empties the list before loading.
     */
    @Subscriber(tag = "search_key_word")
    fun refreshKeyWord(keyWord: String) {
        if (keyWord.isEmpty()) {
            this.keyWord = null
            dataList.clear()
            onDataSuccess(null)
        } else if (this.keyWord != keyWord) {
            // The keyword is set before loading because requestList reads it when it builds the
            // search request.
            this.keyWord = keyWord
            dataList.clear()
            loadData(true)
        }
    }

    /**
     * Turns on event bus registration for this presenter, which the search_key_word subscription
     * on refreshKeyWord needs.
     */
    override fun useEventBus() = true
}
