/*
 * Loads the whole welfare list in one request and regroups it into sections. requestData fetches
 * on IO and delivers on main, folds runs of same-type WelfareModel items into WelfareShowModel
 * sections, and passes them to onDataSuccess. The adapter from createAdapter is built on the
 * ListPresenter's dataList and renders every section with WelfareListShowItem, whatever its type.
 */
package com.lanvalio.alpaca.app.module.main.fragment.welfare

import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.framework.utils.rx.toIoAndMain
import com.lanvalio.comment.app.model.base.WelfareModel
import com.lanvalio.comment.app.model.base.WelfareShowModel
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

class WelfareFragmentPresenter(iListView: IListView): ListPresenter<WelfareShowModel>(iListView){

    /**
     * Set only in createAdapter, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CommonRcvAdapter<WelfareShowModel>

    @Autowired
    lateinit var api: APIService

    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<WelfareShowModel>> {

         adapter = object : CommonRcvAdapter<WelfareShowModel>(dataList) {
            override fun createItem(type: Any)= WelfareListShowItem()
        }

        return adapter
    }

    override fun requestData(pullToRefresh: Boolean) {

        api.welfareList().toIoAndMain().bindToLifecycle(owner).map { list ->

            // Group consecutive items of the same type into one section
            if (list.isNotEmpty()) {
                val result = ArrayList<WelfareShowModel>()
                // A value of 0 means no section is open yet, and the first bean opens one with its
                // own type.
                var currentType = 0
                var currentList: ArrayList<WelfareModel>? = null

                list.forEachIndexed { index, bean ->
                    if (currentType == 0) {
                        currentType = bean.type
                        currentList = ArrayList()
                    }

                    // A change of type closes the open section and starts a new one. Example:
                    // types 1,1,2,1 give sections (1,[a,b]), (2,[c]) and (1,[d]), so the same type
                    // can appear in more than one section if its items aren't adjacent.
                    if (bean.type != currentType) {
                        currentList?.let {
                            result.add(WelfareShowModel(currentType, it))
                        }
                        currentType = bean.type
                        currentList = ArrayList()
                    }

                    if (bean.type == currentType && currentList != null) {
                        currentList!!.add(bean)
                    }

                    // No later type change will close the final section, so it is flushed here
                    // after the last bean has been added.
                    if (index == list.size - 1) {
                        currentList?.let {
                            result.add(WelfareShowModel(currentType, it))
                        }
                    }
                }
                return@map result
            } else {
                return@map arrayListOf<WelfareShowModel>()
            }

        }.subscribe(object : HttpSubscriber<List<WelfareShowModel>>(){
            // The error view is shown only while nothing is listed. Otherwise onDataSuccess gets
            // null, and the items already shown are not replaced by the error view.
            override fun onError(e: Throwable) {
                if(dataList.isEmpty()){
                    showError()
                }else{
                    onDataSuccess(null)
                }
            }
            override fun onNext(t: List<WelfareShowModel>) {
                onDataSuccess(t)
            }
        })
    }

    /**
     * Returns false for any new data.
     */
    override fun checkLoadMore(newData: MutableList<*>?): Boolean {
        return false
    }
}
