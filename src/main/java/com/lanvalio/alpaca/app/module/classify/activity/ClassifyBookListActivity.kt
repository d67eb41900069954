/*
 * Shows one book list in a single fragment container and chooses what the list is keyed by from
 * the routed fields. initData checks the cases in priority order: classifyId, then bookId, then
 * channelType with cateType. Each case builds a tag from its key. A fragment the manager already
 * holds under that tag is shown instead of being added a second time. All changes go into one
 * transaction that is committed at the end.
 */
package com.lanvalio.alpaca.app.module.classify.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.module.classify.fragment.ClassifyBookListFragment
import com.lanvalio.alpaca.app.utils.FragmentUtils
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.utils.StatusBarUtils
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmField

@Route(path = "/classify/classifyBookList")
class ClassifyBookListActivity : BaseMVPActivity<BasePresenter<IView>>(), IView {

    /**
     * Zero means no classify id was passed. A nonzero value takes priority over bookId and over
     * the channel case in initData.
     */
    @Autowired
    @JvmField
    var classifyId: Long = 0

    @Autowired
    @JvmField
    var channelType: Int = 0

    @Autowired
    @JvmField
    var cateType: Int = 0

    @Autowired
    @JvmField
    var classifyName: String? = null

    /**
     * Used only when classifyId is zero and this value is nonzero.
     */
    @Autowired
    @JvmField
    var bookId: Long = 0

    val mFragmentManager by lazy { supportFragmentManager }

    /**
     * Holds the fragment found by tag or newly created in initData, and stays null until then.
     */
    var bookListFragment: ClassifyBookListFragment? = null

    override fun getLayoutResId(): Int
        = R.layout.activity_classify_book_list_layout

    override fun createPresenter(): BasePresenter<IView>? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        // classifyName is null when the extra is missing, and the title is then left empty.
        findViewById<TextView>(R.id.tvTitle).text = classifyName
        findViewById<ImageView>(R.id.ivBack).clicksThrottle().subscribe(Consumer {
            finish()
        })

        val transaction = mFragmentManager.beginTransaction()
        if (classifyId != 0L) {
            // Each id gets its own tag. For example, classifyId 42 gives
            // "/classify/classifyBookListFragment/classify/42/".
            val TAG =
                    String.format("/classify/classifyBookListFragment/classify/%s/", classifyId)
            // as? yields null both when no fragment has this tag and when the tagged fragment is
            // of another type. In either case a new fragment is created.
            bookListFragment = mFragmentManager.findFragmentByTag(TAG) as? ClassifyBookListFragment
            if (bookListFragment == null) {
                bookListFragment = FragmentUtils.getClassifyBookListFragment(classifyId = classifyId)
                transaction.add(R.id.flFragmentRoot, bookListFragment!!, TAG)
            } else {
                // The fragment is shown rather than added, because adding an already added
                // fragment again throws.
                transaction.show(bookListFragment!!)
            }

        } else if (bookId != 0L) {
            val TAG = String.format("/classify/classifyBookListFragment/bookId/%s/", bookId)
            bookListFragment = mFragmentManager.findFragmentByTag(TAG) as? ClassifyBookListFragment
            if (bookListFragment == null) {
                bookListFragment = FragmentUtils.getClassifyBookListFragment(bookId = bookId)
                transaction.add(R.id.flFragmentRoot, bookListFragment!!, TAG)
            } else {
                transaction.show(bookListFragment!!)
            }
        } else {
            // This branch also runs when classifyId and bookId are both zero. For example,
            // channelType 1 and cateType 0 give ".../channelType/1/cateType/0/".
            val TAG = String.format("/classify/classifyBookListFragment/channelType/%s/cateType/%s/", channelType, cateType)
            bookListFragment = mFragmentManager.findFragmentByTag(TAG) as? ClassifyBookListFragment
            if (bookListFragment == null) {
                bookListFragment = FragmentUtils.getClassifyBookListFragment(channelType = channelType, cateType = cateType)
                transaction.add(R.id.flFragmentRoot, bookListFragment!!, TAG)
            } else {
                transaction.show(bookListFragment!!)
            }
        }

        // Commits even if the activity's state has already been saved. The change can then be lost
        // when that state is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarLightMode(this)
    }
}
