/*
 * Shows the user's bookshelf as a three-column refreshable grid, with an edit mode for picking
 * books to remove and a scrolling strip of recent withdrawals. The edit toggle, the presenter's
 * edit state and the title are kept in step through the tvEdit selected flag plus
 * "remove_shelf_show" events, which this fragment also receives itself. Removal starts from a
 * "remove_shelf_sure" event: a loading dialog opens, the presenter removes the books, and
 * presenter message 2 closes the dialog and resets the toolbar.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookshelf

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.comment.app.framework.base.BaseMVPFragment
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.MasterLogModel
import com.lanvalio.comment.app.model.base.WalletInfoModel
import com.lanvalio.comment.app.net.manager.UserManager
import com.lanvalio.comment.app.widget.ListErrorView
import com.lanvalio.comment.app.widget.dialog.LoadingDialog2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_bookshelf_layout.view.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@Route(path = "/home/bookShelf")
class BookShelfFragment : BaseMVPFragment<BookShelfFragmentPresenter>(), IListView {
    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_bookshelf_layout, container, false)

    override fun initData() {
        // tvEdit's selected flag is the one record of edit mode here, so each branch flips it
        // together with the presenter state.
        clicksThrottle(requireView().tvEdit)
            .subscribe {
                if (requireView().tvEdit.isSelected) {
                    requireView().tvEdit.text = "编辑"
                    requireView().tvTitle.text = "书架"
                    requireView().tvEdit.isSelected = false
                    getPresenter()?.setEditState(false)
                    // Code 0 tells subscribers, this fragment included, that edit mode has ended.
                    EventBus.getDefault().post(0, "remove_shelf_show")
                } else {
                    requireView().tvEdit.text = "完成"
                    requireView().tvEdit.isSelected = true
                    getPresenter()?.setEditState(true)
                    // A null presenter makes this check false, so the title falls to the count
                    // branch and shows zero.
                    if (getPresenter()?.deleteList?.isEmpty() == true) {
                        requireView().tvTitle.text = "请选择图书"
                        EventBus.getDefault().post(1, "remove_shelf_show")
                    } else {
                        requireView().tvTitle.text =
                            String.format("已选择%s本", getPresenter()?.deleteList?.size ?: 0)
                        EventBus.getDefault().post(2, "remove_shelf_show")
                    }
                }
            }

        // The withdrawal strip stays hidden until message 3 supplies entries.
        requireView().alertLayout.visibility = View.GONE
        requireView().marqueeView.setOnItemClickListener { _, _ ->
            run {
                // Logged-in users trigger a wallet lookup; everyone else goes to the login screen
                // with the argument false.
                if (UserManager.isLogin()) {
                    getPresenter()?.walletInfo()
                } else {
                    ActivitySkipUtils.skipThreeLogin(false)
                }
            }
        }
    }

    override fun createPresenter(): BookShelfFragmentPresenter =
        BookShelfFragmentPresenter(this)

    override fun getLayoutManager(): RecyclerView.LayoutManager =
        LayoutManagerUtil.getGridLayoutManager(requireActivity(), 3)

    override fun getRecyclerView(): RecyclerView = requireView().findViewById(R.id.recyclerView)

    override fun getRefreshLayout(): SmartRefreshLayout? =
        requireView().findViewById(R.id.refreshView)

    /**
     * Each call inflates a new view and attaches a new click subscription; the button posts 1 on
     * "exchange_home_tab".
     */
    override fun getEmptyView(): View? {
        val emptyView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty_book_shelf, null)
        clicksThrottle(emptyView.findViewById<View>(R.id.tvFindBook))
            .subscribe {
                EventBus.getDefault().post(1, "exchange_home_tab")
            }
        return emptyView
    }

    override fun getErrorView(): View = ListErrorView(requireActivity())

    var loadingDialog: LoadingDialog2? = null

    override fun useEventBus(): Boolean = true

    override fun handleMessage(message: MVPMessage) {
        // The list interface's handling runs first, then the codes below are specific to this
        // screen.
        super<IListView>.handleMessage(message)
        when (message.what) {
            1 -> {
                // The edit button is only shown once the adapter holds at least one book; this
                // case never hides it.
                if ((getPresenter()?.adapter?.getData()?.size ?: 0) > 0) {
                    requireView().tvEdit.visibility = View.VISIBLE
                }
            }
            2 -> {
                // Leaving edit mode, closing the loading dialog and restoring the toolbar text
                // here undoes what the edit toggle and remvoeFromBookShelf set up.
                getPresenter()?.setEditState(false)
                hideLoading()
                if ((getPresenter()?.adapter?.getData()?.size ?: 0) > 0) {
                    requireView().tvEdit.visibility = View.VISIBLE
                } else {
                    requireView().tvEdit.visibility = View.GONE
                }
                requireView().tvEdit.text = "编辑"
                requireView().tvEdit.isSelected = false
                requireView().tvTitle.text = "书架"
            }
            3 -> {
                requireView().alertLayout.visibility = View.VISIBLE
                val items: MutableList<String> = ArrayList()
                // The cast is unchecked, so a payload of another type fails only when an element
                // is read.
                val data = message.obj as List<MasterLogModel>
                data.forEach {
                    items.add(
                        String.format(
                            "%s分钟前，%s提现了%s元",
                            it.minute,
                            it.userName,
                            it.money
                        )
                    )
                }
                requireView().marqueeView.startWithList(items)
            }
            4 -> {
                val walletInfoModel = message.obj as WalletInfoModel
                // A positive inviteNum chooses the first web page; zero or less chooses the
                // second.
                if (walletInfoModel.inviteNum > 0) {
                    ActivitySkipUtils.skipGeneralWeb("https://www.app-host.example/static/views/app/wallet/widthdraw.html")
                } else {
                    ActivitySkipUtils.skipGeneralWeb("https://www.app-host.example/static/views/app/wallet/my-wallet.html")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The withdrawal log is requested again on every resume, not only on first display.
        getPresenter()?.masterLog()
    }

    @Subscriber(tag = "remove_shelf_sure")
    fun remvoeFromBookShelf(@Suppress("UNUSED_PARAMETER") code: Int) {
        showLoading("正在移出书架")
        // The dialog opened here stays up until a message 2 reaches handleMessage.
        getPresenter()?.removeBooks()
    }

    fun showLoading(msg: String) {
        // Dismissing first ensures an earlier dialog is not left showing once the field is
        // overwritten.
        hideLoading()
        loadingDialog = LoadingDialog2(requireActivity())
        loadingDialog?.setLoadingInfo(msg)
        loadingDialog?.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    // code 0 leaves edit mode; any other code shows the current selection
    @Subscriber(tag = "remove_shelf_show")
    fun showRemoveShelfBtn(code: Int) {
        if (code == 0) {
            requireView().tvTitle.text = "书架"
        } else {
            // Codes 1 and 2 are handled the same way here: the title is recomputed from
            // deleteList, not taken from the code.
            if (getPresenter()?.deleteList?.isEmpty() == true) {
                requireView().tvTitle.text = "请选择图书"
                return
            }
            requireView().tvTitle.text =
                String.format("已选择%s本", getPresenter()?.deleteList?.size ?: 0)
        }
    }

}
