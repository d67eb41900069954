/*
 * Presenter for the paged book-shelf list, loading books through APIService and reporting to the
 * view with MVPMessage codes 1 to 4. requestData first runs a one-time shelf setup, recorded in
 * the SPUtils flag "has_init_shelf", and then fetches the list. In edit mode, rows call
 * itemSelectListener to toggle books in deleteList, and each change is posted on the EventBus tag
 * "remove_shelf_show". removeBooks sends the selected ids to the server. Add-to-shelf, login and
 * logout events clear the selection and reload from page one. api must be injected and
 * createAdapter must have run before any method that uses api or adapter.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookshelf

import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.SPUtils
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.MasterLogModel
import com.lanvalio.comment.app.model.base.WalletInfoModel
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.http.ListParams
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class BookShelfFragmentPresenter(iListView: IListView) : ListPresenter<BookSimpleModel>(iListView){
    /**
     * Set by the generated ARouter injector's inject; any request made before that throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var api: APIService
    /**
     * Assigned only in createAdapter, so setEditState, itemSelectListener and removeBooks must not
     * run before the adapter exists.
     */
    lateinit var adapter:CommonRcvAdapter<BookSimpleModel>

    /**
     * Books selected in edit mode. itemSelectListener, a successful removeBooks and a reload of the
     * list change it.
     */
    val deleteList = arrayListOf<BookSimpleModel>()


    override fun initRecyclerView() {
        super.initRecyclerView()
        iListView.recyclerView.apply {
            // The divider is 20dp and transparent, so it adds spacing only.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .sizeResId(R.dimen.dp_20)
                    .colorResId(R.color.transparent).build()
            )
        }
        // Each page asks for 15 books, sent together with currentPage in ListParams.
        pageLimit = 15
    }

    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<BookSimpleModel>> {
        // The adapter is built on the presenter's own dataList, so removing entries from dataList
        // and then calling notify updates the rows.
        adapter = object : CommonRcvAdapter<BookSimpleModel>(dataList){
            override fun createItem(type: Any): AdapterItem<out BookSimpleModel> {
                return BookSimpleItem(::itemSelectListener)
            }
        }
        return adapter
    }

    /**
     * This flips only isEdit on the loaded books; BookSimpleItem.handleData shows or hides the
     * select icon from it. It leaves isSelected and deleteList unchanged.
     */
    fun setEditState(isEdit:Boolean){
        dataList.forEach {
            it.isEdit = isEdit
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Toggling relies on contains and remove, which use BookSimpleModel equality. For example,
     * tapping one book posts 2; tapping it again empties deleteList and posts 1.
     */
    fun itemSelectListener(bookItem:BookSimpleModel, position: Int){
        if (deleteList .contains(bookItem)){
            deleteList.remove(bookItem)
            bookItem.isSelected = false
        }else{
            deleteList.add(bookItem)
            bookItem.isSelected = true
        }
        adapter.notifyItemChanged(position)

        if (deleteList.isEmpty()){
            EventBus.getDefault().post(1,"remove_shelf_show")
        }else{
            EventBus.getDefault().post(2,"remove_shelf_show")
        }

    }

    override fun requestData(pullToRefresh: Boolean) {

        // The flag defaults to false, so the first request on a device runs initBookShelf, which
        // then loads the list itself.
        val hasInitShelf = SPUtils.getInstance().getBoolean("has_init_shelf",false)
        if (hasInitShelf){
            requestBookShelfList()
        }else{
            initBookShelf()
        }
    }
    
    /**
     * 书架列表
     */
    private fun requestBookShelfList(){
        api.getBookShelfList(ListParams(currentPage, pageLimit))
            .bindToLifecycle(owner)
            .subscribe(object : HttpSubscriber<List<BookSimpleModel>>() {
                override fun onNext(t: List<BookSimpleModel>) {
                    onDataSuccess(t)
                    // Message code 1 is sent after both success and error, so the view is told the
                    // load has ended either way.
                    MVPMessage.obtain(rootView!!, 1).handleMessageToTarget()
                }

                override fun onError(e: Throwable) {
                    // With no rows yet, the error page is shown. Otherwise onDataSuccess gets null
                    // instead.
                    if (dataList.isEmpty()) {
                        showError()
                    } else {
                        onDataSuccess(null)
                    }
                    MVPMessage.obtain(rootView!!, 1).handleMessageToTarget()

                }
            })
    }

    /**
     * 初始化书架
     */
    private fun initBookShelf(){
        api.initBookShelf()
            .bindToLifecycle(owner)
            .subscribe(object : HttpSubscriber<String>() {
                override fun onNext(t: String) {
                    // The flag is stored only after setup succeeds, so a failed setup is tried
                    // again on the next requestData.
                    SPUtils.getInstance().put("has_init_shelf",true)
                    requestBookShelfList()
                }

                override fun onError(e: Throwable) {
                    if (dataList.isEmpty()) {
                        showError()
                    } else {
                        onDataSuccess(null)
                    }
                    MVPMessage.obtain(rootView!!, 1).handleMessageToTarget()

                }
            })
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscriber(tag = "add_shelf_success")
    fun addBookShelfSuccess(book: BookSimpleModel) {
        // All three event handlers do the same reset: clear the selection, go back to page 1, mark
        // the list for clearing, and reload. Their parameters are not read.
        deleteList.clear()
        currentPage = 1
        clearList = true
        requestData(true)
    }

    @Subscriber(tag = "login_success")
    fun loginSuccess(code: Int) {
        deleteList.clear()
        currentPage = 1
        clearList = true
        requestData(true)
    }
    @Subscriber(tag = "user_logout")
    fun logoutSuccess(code: Int) {
        deleteList.clear()
        currentPage = 1
        clearList = true
        requestData(true)
    }

    //批量删除小说
    fun removeBooks(){
        if (deleteList.isEmpty()){
            iListView.showMessage("为添加删除小说")
            return
        }
        // The ids are sent as a map, for example {"bookIds": [3, 7]} for two selected books.
        val list = arrayListOf<Long>()
        deleteList.forEach {
            list.add(it.id)
        }
        api.removeBookShelf(mutableMapOf("bookIds" to list))
            .bindToLifecycle(owner)
            .subscribe(
                object : HttpSubscriber<String>(){
                    override fun onNext(t: String) {
                        rootView!!.showMessage("删除成功！")
                        // removeAll reads deleteList, so the list is cleared only afterwards.
                        // setEditState(false) then takes the remaining books out of edit mode.
                        dataList.removeAll(deleteList)
                        adapter.notifyDataSetChanged()
                        setEditState(false)
                        deleteList.clear()
                        // Posting 0 on "remove_shelf_show" marks the end of removal, as distinct
                        // from 1 (nothing selected) and 2 (some selected).
                        EventBus.getDefault().post(0,"remove_shelf_show")
                        MVPMessage.obtain(rootView!!, 2).handleMessageToTarget()
                    }

                }
            )
    }

    /**
     * 师傅日志
     */
    fun masterLog(){
        api.masterLog()
            .bindToLifecycle(owner)
            .subscribe(object : HttpSubscriber<List<MasterLogModel>>() {
                override fun onNext(t: List<MasterLogModel>) {
                    // The master log list reaches the view as message code 3 with the list
                    // attached. walletInfo sends code 4 with the wallet model in the same way.
                    MVPMessage.obtain(rootView!!, 3, t).handleMessageToTarget()
                }

            })
    }
    /**
     * 钱包信息
     */
    fun walletInfo(){
        api.wallet()
            .bindToLifecycle(owner)
            .subscribe(object : HttpSubscriber<WalletInfoModel>() {
                override fun onNext(t: WalletInfoModel) {
                    MVPMessage.obtain(rootView!!, 4, t).handleMessageToTarget()
                }

            })
    }

}
