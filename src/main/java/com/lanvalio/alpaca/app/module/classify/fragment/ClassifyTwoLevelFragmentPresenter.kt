/*
 * Loads the category list for a cateType and channelType pair and keeps one row selected.
 * requestData calls the API, marks the row at currentSelectedIndex, and sends message 1 with that
 * model to the view before handing the list to ListPresenter through onDataSuccess. Row taps come
 * back through itemClick, which moves the selection and sends message 1 again. Empty results send
 * 2, and a failure with no data sends 3.
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import android.support.v7.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.ClassifyModel
import com.lanvalio.comment.app.model.http.CateListResponse
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

class ClassifyTwoLevelFragmentPresenter(iListView: IListView,
                              val cateType: Int,
                              val channelType: Int
): ListPresenter<ClassifyModel>(iListView) {
    /**
     * Must be set through injection before requestData runs, or reading this lateinit field
     * throws.
     */
    @Autowired
    lateinit var api: APIService

    lateinit var adapter: CommonRcvAdapter<ClassifyModel>

    /**
     * Index into dataList of the highlighted row; it is kept across reloads and is never reset
     * here.
     */
    var currentSelectedIndex = 0

    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<ClassifyModel>> {
        // Each row is a ClassifyTwoLevelItem wired to itemClick, so taps come back to this
        // presenter.
        adapter = object : CommonRcvAdapter<ClassifyModel>(dataList) {
            override fun createItem(type: Any): AdapterItem<ClassifyModel> {
                return ClassifyTwoLevelItem(::itemClick)
            }
        }
        return adapter
    }

    fun itemClick(classifyModel: ClassifyModel, pos: Int){
        // Clears the old flag and redraws both rows, so exactly one row is bold after a tap.
        dataList[currentSelectedIndex].isSelected = false
        adapter.notifyItemChanged(currentSelectedIndex)
        classifyModel.isSelected = true
        adapter.notifyItemChanged(pos)
        currentSelectedIndex = pos
        MVPMessage.obtain(rootView!!, 1, classifyModel).handleMessageToTarget()
    }

    override fun requestData(pullToRefresh: Boolean) {
         api.getCataList(CateListResponse(cateType, channelType)).bindToLifecycle(owner)
                .subscribe (object : HttpSubscriber<List<ClassifyModel>>(){
                    override fun onNext(t: List<ClassifyModel>) {
                        // If the index is past the new list's end, for example index 3 with 2
                        // items, nothing is selected and no message 1 is sent.
                        if (t.size > currentSelectedIndex) {
                            t[currentSelectedIndex].isSelected = true
                            MVPMessage.obtain(rootView!!, 1, t[currentSelectedIndex]).handleMessageToTarget()
                        }
                        // Message 1 goes out before this call, so the view switches its child
                        // fragment before the list data is updated.
                        onDataSuccess(t)

                        if (dataList.isEmpty()) {
                            MVPMessage.obtain(rootView!!, 2)
                                    .handleMessageToTarget()
                        }
                    }

                    override fun onError(e: Throwable) {
                        //列表为空时显示网络错误界面，反之显示内容界面
                        if (dataList.isEmpty()) {
                            MVPMessage.obtain(rootView!!, 3).handleMessageToTarget()
                        } else {
                            // Existing data stays on screen, and null is passed so that
                            // ListPresenter can end its loading state.
                            onDataSuccess(null)
                        }
                    }
                })
    }
}
