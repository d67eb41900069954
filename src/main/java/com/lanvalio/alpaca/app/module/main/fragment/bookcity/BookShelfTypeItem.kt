/*
 * Binds one book-city section: a titled block with an optional countdown label, a "more" link and
 * a nested book list. handleData stores the section model and restarts the countdown. It then
 * rebuilds the inner list's layout manager and dividers for the section type, and refills the
 * shared list that the inner adapter reads. The same model type picks both the dividers and,
 * through getItemType, the row item class for every book, so one section shows all its books
 * alike. setViews must run before clicks work, and a click acts on whatever model was bound last.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.FormatUtils
import com.lanvalio.alpaca.app.utils.RoundBackgroundColorSpan
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.adapter.itemDecoration.VerticalDividerItemDecoration
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.RxCountDown
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.ChannelBookListModel
import com.lanvalio.comment.app.model.book.BookSimpleModel

import io.reactivex.disposables.Disposable

/**
 * 书城二级目录(list)
 */
class BookShelfTypeItem : LayoutContainerItem<ChannelBookListModel>() {

    /**
     * Last bound section, read later by the click handler and by the inner adapter's getItemType;
     * handleData sets it before the inner list is filled.
     */
    private var modelItem: ChannelBookListModel? = null

    /**
     * Handle of the running countdown, kept so that a rebind or a new countdown can dispose the
     * previous one.
     */
    private var timeDownDisposable: Disposable? = null

    /**
     * Backing list handed to the inner adapter when it is built; handleData refills this same
     * instance in place.
     */
    private var dataList = mutableListOf<BookSimpleModel>()

    private val bookListAdapter = object : CommonRcvAdapter<BookSimpleModel>(dataList) {

        override fun createItem(type: Any): AdapterItem<BookSimpleModel> {
            // Maps section type to row item: 1 and any unknown value give BookShelfShowType1Item,
            // 2 gives BookShelfShowType3Item, and 3 and 4 give BookShelfShowType4Item.
            return when (type) {
                1 -> BookShelfShowType1Item()
                2 -> BookShelfShowType3Item()
                3, 4 -> BookShelfShowType4Item()
                else -> BookShelfShowType1Item()
            }
        }

        // Ignores the book and returns the section type, so every row in one section uses the same
        // row item; with no model bound it returns 0, which falls to the default branch.
        override fun getItemType(t: BookSimpleModel?): Any {
            return modelItem?.type ?: 0
        }

    }

    fun getDataList(): MutableList<BookSimpleModel> {
        return dataList
    }

    fun setDataList(dataList: MutableList<BookSimpleModel>) {
        this.dataList = dataList
    }

    fun getModelItem(): ChannelBookListModel? {
        return modelItem
    }

    fun setModelItem(modelItem: ChannelBookListModel?) {
        this.modelItem = modelItem
    }

    fun getTimeDownDisposable(): Disposable? {
        return timeDownDisposable
    }

    fun setTimeDownDisposable(timeDownDisposable: Disposable?) {
        this.timeDownDisposable = timeDownDisposable
    }

    override fun getLayoutResId(): Int = R.layout.item_book_shelf_type_layout

    override fun setViews() {
        super.setViews()
        containerView.findViewById<TextView>(R.id.hasMore).clicksThrottle().subscribe {
            // Reads the model at click time, so the link opens the section most recently bound to
            // this recycled view; with none bound the click does nothing.
            modelItem?.run {
                ActivitySkipUtils.skipClassifyBookList(id, title)
            }
        }
    }

    override fun handleData(model: ChannelBookListModel, position: Int) {
        this.modelItem = model
        // A countdown left from an earlier bind of this recycled view stops here.
        timeDownDisposable?.dispose()
        if (model.downTime != null) {
            containerView.findViewById<TextView>(R.id.typeTime).visibility = View.VISIBLE
            // Seconds left come from finishTime minus now when an end time is given, else from
            // downTime; both are divided by 1000, so they are taken as milliseconds. Example: a
            // finishTime 90,000 ms ahead gives 90.
            val time: Long =
                if (model.finishTime != null) {
                    ((model.finishTime
                        ?: System.currentTimeMillis()) - System.currentTimeMillis()) / 1000
                } else {
                    model.downTime!! / 1000
                }
            downTime(time.toInt())
        } else {
            containerView.findViewById<TextView>(R.id.typeTime).visibility = View.GONE
        }
        // Only 0 hides the link; any other value shows it.
        if (model.hasMore == 0) {
            containerView.findViewById<TextView>(R.id.hasMore)
                .visibility = View.GONE
        } else {
            containerView.findViewById<TextView>(R.id.hasMore)
                .visibility = View.VISIBLE
        }

        containerView.findViewById<TextView>(R.id.tvBookClassify).text = model.title
        //如果有设置清空
        if (containerView.findViewById<RecyclerView>(R.id.bookSortList).itemDecorationCount > 0) {
            val delCount =
                containerView.findViewById<RecyclerView>(R.id.bookSortList)
                    .itemDecorationCount
            for (i in 0 until delCount) {
                containerView.findViewById<RecyclerView>(R.id.bookSortList)
                    .removeItemDecorationAt(0)
            }
        }

        //默认解决焦点问题
        containerView.findViewById<RecyclerView>(R.id.bookSortList).isFocusable = false

        // Type 1 gets the default linear layout with thin visible dividers; a type not listed here
        // keeps whatever layout manager this recycled view had and gets no dividers.
        when (model.type) {
            1 -> {
                containerView.findViewById<RecyclerView>(R.id.bookSortList)
                    .layoutManager = LayoutManagerUtil.getLinearLayoutManager(rootView.context)
                containerView.findViewById<RecyclerView>(R.id.bookSortList).addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(rootView.context).sizeResId(R.dimen.dp_1)
                        .colorResId(R.color.color_F6F6F6).build()
                )
            }
            // Type 2 passes false, false to the layout helper and spaces books with transparent
            // dividers of dp_7 and dp_1.
            2 -> {
                containerView.findViewById<RecyclerView>(R.id.bookSortList).layoutManager =
                    LayoutManagerUtil.getLinearLayoutManager(
                        rootView.context,
                        false,
                        false
                    )
                containerView.findViewById<RecyclerView>(R.id.bookSortList).addItemDecoration(
                    VerticalDividerItemDecoration.Builder(rootView.context).sizeResId(R.dimen.dp_7)
                        .colorResId(R.color.transparent).build()
                )
                containerView.findViewById<RecyclerView>(R.id.bookSortList).addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(
                        rootView.context
                    ).sizeResId(R.dimen.dp_1).colorResId(R.color.transparent).build()
                )

            }
            // Types 3 and 4 share one setup, which differs from type 2 only by the dp_8 gap.
            3, 4 -> {
                containerView.findViewById<RecyclerView>(R.id.bookSortList).layoutManager =
                    LayoutManagerUtil.getLinearLayoutManager(
                        rootView.context,
                        false,
                        false
                    )

                containerView.findViewById<RecyclerView>(R.id.bookSortList).addItemDecoration(
                    VerticalDividerItemDecoration.Builder(rootView.context).sizeResId(R.dimen.dp_8)
                        .colorResId(R.color.transparent).build()
                )

                containerView.findViewById<RecyclerView>(R.id.bookSortList).addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(
                        rootView.context
                    ).sizeResId(R.dimen.dp_1).colorResId(R.color.transparent).build()
                )
            }
        }

        // Assigned after the decorations are reset; the list is then refilled from the model in
        // place.
        containerView.findViewById<RecyclerView>(R.id.bookSortList).adapter = bookListAdapter
        dataList.clear()
        dataList.addAll(model.bookList)
    }

    /**
     * 倒计时
     * @param time
     */
    private fun downTime(time: Int) {

        // The starting value is shown at once, even when no countdown follows.
        containerView.findViewById<TextView>(R.id.typeTime).text =
            timeTextSpan(FormatUtils.secToTime(time))

        // Zero or a negative time, such as a finishTime already past, leaves the static text and
        // starts no timer.
        if (time > 0) {

            if (timeDownDisposable != null) {
                timeDownDisposable?.dispose()
            }
            timeDownDisposable = null
            timeDownDisposable = RxCountDown.countdown(time)
                .subscribe {
                    // Positive values are formatted; a blank result keeps the previous text; zero
                    // or below shows all zeros.
                    if (it > 0) {
                        val timeStr = FormatUtils.secToTime(it)
                        if (timeStr.isNullOrEmpty()) return@subscribe
                        containerView.findViewById<TextView>(R.id.typeTime).text =
                            timeTextSpan(timeStr)
                    } else {
                        containerView.findViewById<TextView>(R.id.typeTime).text = timeTextSpan("00:00:00")
                    }
                }
        }
    }
    /**
     * 倒计时的span
     * @param timeString
     */
    private fun timeTextSpan(timeString:String):SpannableString{
        // Each colon-separated part gets its own rounded-background span, the first red and the
        // rest dark grey, with white text; the colons stay plain.
        val strings = timeString.split(":")
        val spannableString = SpannableString(timeString)
        var spanStart = 0
        strings.forEachIndexed { index, s ->
            spannableString.setSpan(
                RoundBackgroundColorSpan(
                    Color.parseColor(
                        if (index == 0) {
                            "#ED424B"
                        } else {
                            "#4A4A4A"
                        }
                    ),
                    Color.WHITE
                ), spanStart, spanStart + s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Steps past the part and its colon. Example: "01:02:03" gets spans over 0-2, 3-5 and
            // 6-8.
            spanStart += s.length + 1
        }
        return spannableString
    }
}
