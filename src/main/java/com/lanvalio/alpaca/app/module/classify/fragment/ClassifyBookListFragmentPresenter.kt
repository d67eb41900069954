/*
 * Loads pages of books for the classify list and chooses the backend endpoint from the routing
 * values that are non-null. ListPresenter runs the cycle. initRecyclerView adds row dividers, and
 * createAdapter builds an adapter over the shared dataList that shows every row as a
 * ClassifyBookItem. requestData then fetches currentPage and passes the results to onDataSuccess.
 * Each request is bound to owner's lifecycle with bindToLifecycle. api must be injected before the
 * first request.
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import android.support.v7.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.http.CateBookListResponse
import com.lanvalio.comment.app.model.http.ClassifyBookListResponse
import com.lanvalio.comment.app.model.http.CompleteListReponse
import com.lanvalio.comment.app.model.http.RelateRecomBooksResponse
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

import io.reactivex.Observable

/**
 * Each nullable value is null when the fragment received 0 for it. Together they decide which
 * branch getRequestObservable takes.
 */
class ClassifyBookListFragmentPresenter(iListView: IListView, val classifyId: Long?, val cateId: Long?, val cateType: Int?, val channelType: Int?, val bookId: Long?) : ListPresenter<BookSimpleModel>(iListView) {
    lateinit var adapter: CommonRcvAdapter<BookSimpleModel>

    @Autowired
    lateinit var api: APIService

    override fun initRecyclerView() {
        super.initRecyclerView()
        iListView.recyclerView.apply {
            addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.color_F6F8FB).sizeResId(R.dimen.dp_1).build()
            )
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<BookSimpleModel>> {
        // The adapter is built over dataList, the list the base class fills with loaded pages.
        adapter = object : CommonRcvAdapter<BookSimpleModel>(dataList) {
            // Every row uses the same item, so type is ignored.
            override fun createItem(type: Any): AdapterItem<BookSimpleModel> {
                return ClassifyBookItem()
            }
        }

        return adapter
    }

    override fun requestData(pullToRefresh: Boolean) {
        // When no branch matches, getRequestObservable returns null and no request is made, so
        // neither callback runs.
        getRequestObservable(currentPage)?.subscribe(object : HttpSubscriber<List<BookSimpleModel>>() {
            override fun onNext(t: List<BookSimpleModel>) {
                onDataSuccess(t)
            }

            override fun onError(e: Throwable) {
                // If nothing has loaded yet, a failure shows the error view. Once rows are
                // showing, the failure goes to onDataSuccess(null) and the error view is not
                // shown.
                if (dataList.isEmpty()) {
                    showError()
                } else {
                    onDataSuccess(null)
                }
            }
        })
    }

    fun getRequestObservable(pageNumber: Int): Observable<List<BookSimpleModel>>? {
        // Branches are checked in order, so classifyId takes precedence. For example, classifyId 7
        // together with cateId 3 and cateType 1 still calls getRecomMoreBooks. A cateId without a
        // cateType falls through to the later branches.
        return when {
            classifyId != null -> api.getRecomMoreBooks(ClassifyBookListResponse(classifyId, pageNumber, pageLimit)).bindToLifecycle(owner)
            cateId != null && cateType != null -> api.getCateBooks(CateBookListResponse(cateId, cateType, pageNumber, pageLimit)).bindToLifecycle(owner)
            bookId != null -> api.relateRecomBooks(RelateRecomBooksResponse(bookId, 0, pageNumber, pageLimit)).bindToLifecycle(owner)
            cateType != null && channelType != null -> {
                // This branch is reached only when classifyId, cateId and bookId are all null. A
                // cateType of 3 selects the complete-books endpoint, and any other cateType
                // selects the news-books endpoint; both take the same request shape.
                if (cateType != 3) api.getNewsBooks(CompleteListReponse(channelType, pageNumber, pageLimit)).bindToLifecycle(owner)
                else api.getCompleteBooks(CompleteListReponse(channelType, pageNumber, pageLimit)).bindToLifecycle(owner)
            }
            else -> null
        }
    }
}
