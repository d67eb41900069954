/*
 * Runs a reader screen for one book. It gets the book and its chapter list from the shelf store or
 * from the presenter, builds a page widget, and shows chapters either from the on-disk chapter
 * cache or from fetched text. Presenter results come back to handleMessage as numbered codes, and
 * event-bus tags drive chapter jumps, shelf updates and end-of-book navigation. The startRead flag
 * gates showChapterRead, so only the first chapter to arrive after a reset opens or jumps the
 * widget; later arrivals are only cached. Brightness and font controls apply changes live, a
 * broadcast receiver passes battery and time to the widget, and finish offers to shelve the book
 * before leaving.
 */
package com.lanvalio.alpaca.app.module.reading

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.BookShelfManager
import com.lanvalio.alpaca.app.manager.CacheManager
import com.lanvalio.alpaca.app.manager.SettingManager
import com.lanvalio.alpaca.app.manager.ThemeManager
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.FragmentUtils
import com.lanvalio.alpaca.app.utils.NotchScreenUtils
import com.lanvalio.alpaca.app.utils.ScreenUtils
import com.lanvalio.alpaca.app.widget.read.BaseReadView
import com.lanvalio.alpaca.app.widget.read.NoAimWidget
import com.lanvalio.alpaca.app.widget.read.OnReadStateChangeListener
import com.lanvalio.alpaca.app.widget.read.OverlappedWidget
import com.lanvalio.alpaca.app.widget.read.PageWidget
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.MenuActionModel
import com.lanvalio.comment.app.model.base.OptionDataModel
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.book.Chapters
import com.lanvalio.comment.app.widget.dialog.CommonDialogWithTitle
import com.lanvalio.comment.app.widget.dialog.LoadingDialog2
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import kotlinx.android.synthetic.main.activity_book_reading_online_layout.*

import org.jetbrains.anko.dip
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import timber.log.Timber

import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/reading/bookReadingOnLine")
class BookReadingOnLineActivity : BaseMVPActivity<BookReadingOnLineActivityPresenter>(), IView {

    /**
     * Set by the router's injector from the "bookId" extra; stays 0 when the extra is missing.
     */
    @JvmField
    @Autowired
    var bookId: Long = 0

    /**
     * Chapter numbers are 1-based: the chapter list is indexed with chapter - 1, and the preload
     * loop skips values of 0 or below.
     */
    @JvmField
    @Autowired
    var chapterNumber = 1
    var bookInfo: BookSimpleModel? = null
    /**
     * Holds the chapters indexed by number - 1; it comes from the shelf copy in initData or from
     * message 1.
     */
    var mChapterList: List<Chapters>? = null
    var themeList: List<MenuActionModel>? = null
    var themeAdapter: CommonRcvAdapter<MenuActionModel>? = null
    var mCurrentThemeAction: MenuActionModel? = null
    /**
     * Millisecond timestamp of the last chapter display or page change, which onPageChanged uses
     * to measure reading time; 0 means not started.
     */
    var startReadingTime = 0L
    var loadingDialog: LoadingDialog2? = null
    /**
     * Stays false until showChapterRead opens a chapter. changeChapter and onLoadChapterFailure
     * reset it, so the next arriving chapter is displayed instead of only cached.
     */
    private var startRead = false
    /**
     * When true, finish skips the add-to-shelf prompt; it is set by the prompt's cancel button or
     * by a successful add from the prompt.
     */
    private var canExitReading = false
    private var mPageWidget: BaseReadView? = null

    /**
     * Formats the clock that Receiver passes to the widget on each time tick.
     */
    private val sdf = SimpleDateFormat("HH:mm")
    /*
        时间电量广播接受者
     */
    private val receiver = Receiver()
    /**
     * Filled with the battery and time-tick actions in onCreate before the receiver is registered.
     */
    private val intentFilter = IntentFilter()


    override fun onCreate(savedInstanceState: Bundle?) {
        // On notched screens the default cutout mode is set and the window is not made fullscreen;
        // other screens get FLAG_FULLSCREEN after super.onCreate.
        if (NotchScreenUtils.hasNotchScreen(this)) {
            // 刘海屏使用默认的刘海区域显示模式
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            window.attributes = lp
        }
        super.onCreate(savedInstanceState)
        if (!NotchScreenUtils.hasNotchScreen(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        // Unregistered in onDestroy.
        registerReceiver(receiver, intentFilter)
    }

    override fun initStatusBar() {
        QMUIStatusBarHelper.translucent(this)
    }

    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // Read first because getStyleList and the theme selection below both index by curTheme.
        curTheme = SettingManager.readTheme
        showLoading()
        // There are three start paths. A shelved book with chapters builds the widget and shows or
        // fetches the chapter. A shelved book without chapters requests the list (answered as
        // message 1). An unshelved book requests its info (answered as message 5).
        bookInfo = BookShelfManager.inBookShelf(bookId)
        if (bookInfo != null) {
            mChapterList = bookInfo!!.chapterList
            if (mChapterList != null && mChapterList!!.isNotEmpty()) {
                initPagerWidget()
                // A cached chapter is passed with null data, so showChapterRead does not save it
                // again. Otherwise loading stays up until message 2 or 3 arrives.
                if (CacheManager.getChapterFile(bookId, chapterNumber) != null) {
                    showChapterRead(null, chapterNumber)
                } else {
                    showLoading()
                    presenter?.getCurrentChapter(chapterNumber)
                }
            } else {
                showLoading()
                // A null chapterCount is sent as 0.
                presenter?.getAllChapterList(bookInfo!!.chapterCount ?: 0)
            }
            updateBookInfo(bookInfo!!)

        } else {
            showLoading()
            presenter?.getBookInfo()
        }

        // Closes both sub-menus before opening the catalogue. A chapter chosen there comes back
        // through the "reading_exchange_chapter" tag.
        ivChapterButton.clicksThrottle().subscribe {
            brightMenu.visibility = View.GONE
            fountMenu.visibility = View.GONE
            ActivitySkipUtils.skipBookCatalogue(bookId, bookInfo?.chapterCount ?: 0, true)
        }

        ivBack.clicksThrottle().subscribe {
            this@BookReadingOnLineActivity.finish()
        }


        addShelf.clicksThrottle().subscribe {
            presenter?.addBookShelf(false)
        }

        ivShare.clicksThrottle().subscribe {
            bookInfo?.shareMsgVO?.let {
                ActivitySkipUtils.skipShare(it, OptionDataModel(1, 0L))
            }
        }

        ivBrightnessButton.clicksThrottle().subscribe {
            fountMenu.visibility = View.GONE
            if (brightMenu.visibility == View.VISIBLE) {
                brightMenu.visibility = View.GONE
            } else {
                brightMenu.visibility = View.VISIBLE
            }
        }

        ivFountButton.clicksThrottle().subscribe {
            brightMenu.visibility = View.GONE
            if (fountMenu.visibility == View.VISIBLE) {
                fountMenu.visibility = View.GONE
            } else {
                fountMenu.visibility = View.VISIBLE
            }
        }

        // The entry at curTheme is remembered as selected, so themeItemClick can clear it when
        // another theme is picked.
        themeList = presenter?.getStyleList(curTheme)
        themeList?.let {
            mCurrentThemeAction = it[curTheme]
            themeAdapter = object : CommonRcvAdapter<MenuActionModel>(it) {
                override fun createItem(type: Any): AdapterItem<MenuActionModel> {
                    return ThemeActionItem(::themeItemClick)
                }
            }
            rvTheme.adapter = themeAdapter
            rvTheme.layoutManager = LayoutManagerUtil.getLinearLayoutManager(this, false, false)
        }

        // The maximum is set before progress because SeekBar clamps progress to the current
        // maximum, which defaults to 100.
        fountSeekBar.max = 10
        // Maps the stored font size (px) back to a 0..10 step in dp, as calcFontSize sets it:
        // 28 dp gives (28 - 16) / 1.2 = 10.
        fountSeekBar.progress = (((SettingManager.readFontSize - this.dip(16)).toFloat()) / resources.displayMetrics.density / 1.2f).toInt()
        fountSeekBar.max = 10
        fountSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Only drags call calcFontSize. calcFontSize itself sets progress in code, which
            // arrives with fromUser false, so it does not call itself again.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                when (fromUser) {
                    true -> calcFontSize(progress)
                    else -> {
                    }
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // Each step is one notch. calcFontSize ignores targets outside 0..10, so reduce at 0 and
        // add at 10 do nothing.
        fountReduce.clicksThrottle(100).subscribe {
            calcFontSize(fountSeekBar.progress - 1)
        }

        fountAddition.clicksThrottle(100).subscribe {
            calcFontSize(fountSeekBar.progress + 1)
        }


        // Keeps brightSeekBar in step when the system brightness changes elsewhere. Property
        // initialisers run at construction, so brightnessObserver already exists here even though
        // it is declared further down.
        contentResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver)

        // Brightness is handled on the 0..100 scale that ScreenUtils reads and writes.
        brightSeekBar.max = 100
        brightSeekBar.progress = ScreenUtils.getScreenBrightness()
        brightSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Only user input is written back. Updates from the brightness observer arrive with
            // fromUser false.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                when (fromUser) {
                    true -> ScreenUtils.saveScreenBrightnessInt100(progress, this@BookReadingOnLineActivity)
                    else -> {
                    }
                }
            }


            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // The reduce button steps down by 2 only while brightness is above 5: 7 goes to 5, and
        // then the button stops. The add button has no such check.
        brightReduce.clicksThrottle(100).subscribe {
            val currentProgress = ScreenUtils.getScreenBrightness()
            if (currentProgress > 5) {
                val targetProgress = currentProgress - 2
                brightSeekBar.progress = targetProgress
                ScreenUtils.saveScreenBrightnessInt100(targetProgress, this)
            }
        }
        brightAddition.clicksThrottle(100).subscribe {
            val currentProgress = ScreenUtils.getScreenBrightness()
            val targetProgress = currentProgress + 2
            brightSeekBar.progress = targetProgress
            ScreenUtils.saveScreenBrightnessInt100(targetProgress, this)
        }

        // Giving the bottom bar a click handler makes it consume taps on its empty area instead of
        // passing them to the page below.
        menuBottom.clicksThrottle().subscribe {
            Timber.e("拦截底部点击事件")
        }

        // All menus start hidden; onCenterClick shows them.
        hideReadBar()
    }

    /**
     * Acts only on chapters of this book. Clearing startRead lets the next showChapterRead jump to
     * the chosen chapter instead of just caching it.
     */
    @Subscriber(tag = "reading_exchange_chapter")
    private fun changeChapter(chapters: Chapters) {
        if (chapters.bookId == bookId) {
            startRead = false
            chapterNumber = chapters.sortNum
            if (CacheManager.getChapterFile(bookId, chapterNumber) != null) {
                showChapterRead(null, chapterNumber)
            } else {
                showLoading()
                presenter?.getCurrentChapter(chapterNumber)
            }
        }
        hideReadBar()
    }

    /**
     * Maps steps 0..10 to 16 + 1.2 × step dp, converted to pixels by dip; for example, step 5
     * gives 22 dp. Out-of-range steps are silently dropped.
     */
    private fun calcFontSize(progress: Int) {
        if (progress < 0 || progress > 10) {
            return
        }
        fountSeekBar.progress = progress
        mPageWidget?.setFontSize(dip(16 + (progress) * 1.2f))
    }


    /**
     * The last theme entry means night mode, and every earlier position is a day theme. The old
     * row is refreshed before changedMode runs, while curTheme still holds the previous position.
     */
    fun themeItemClick(menuActionModel: MenuActionModel, position: Int) {
        mCurrentThemeAction?.isSelect = false
        themeAdapter?.notifyItemChanged(curTheme)
        if (position < (themeList?.size ?: 0) - 1) {
            changedMode(false, position)
        } else {
            changedMode(true, position)
        }
        menuActionModel.isSelect = true
        mCurrentThemeAction = menuActionModel
        themeAdapter?.notifyItemChanged(position)
    }


    /**
     * An inShelf value of 0 shows the add button; any other value hides it.
     */
    private fun updateBookInfo(bookInfo: BookSimpleModel) {
        when (bookInfo.inShelf) {
            0 -> {
                addShelf.text = "加入书架"
                addShelf.isEnabled = true
                addShelf.visibility = View.VISIBLE
            }
            else -> {
                addShelf.visibility = View.GONE
            }
        }
    }

    /**
     * Message codes: 1 chapter list, 2 chapter content, 3 chapter failed, 4 shelf result, 5 book
     * info, 6 shelf result from the exit prompt. An id of -1 means adding to the shelf failed.
     */
    override fun handleMessage(message: MVPMessage) {
        // IView's default handling runs before the codes below.
        super<IView>.handleMessage(message)
        when (message.what) {
            // Same cached-or-fetch choice as in initData, made once the chapter list and the
            // widget exist.
            1 -> {
                hideLoading()
                mChapterList = message.obj as List<Chapters>
                initPagerWidget()
                if (CacheManager.getChapterFile(bookId, chapterNumber) != null) {
                    showChapterRead(null, chapterNumber)
                } else {
                    showLoading()
                    presenter?.getCurrentChapter(chapterNumber)
                }
            }
            // Content is always cached. It is shown only if startRead is false, so preloaded
            // neighbouring chapters just land in the cache.
            2 -> {
                val chapters = message.obj as Chapters
                showChapterRead(chapters.content, chapters.chapterNum)
            }
            3 -> {
                hideLoading()
                // The payload is the chapter number that failed; netError decides whether to tell
                // the user.
                netError(message.obj as Int)
            }
            // On success the book is marked as shelved and "add_shelf_success" is posted, which
            // addBookShelfSuccess handles.
            4 -> {
                val id = message.obj as Long
                if (id != -1L) {
                    bookInfo?.inShelf = 1
                    EventBus.getDefault().post(bookInfo, "add_shelf_success")
                } else {
                    showMessage("添加书架失败")
                }
            }
            5 -> {
                bookInfo = message.obj as BookSimpleModel
                updateBookInfo(bookInfo!!)
            }
            // Same as code 4, but then leaves the screen. canExitReading lets finish pass even
            // when bookInfo is null.
            6 -> {
                val id = message.obj as Long
                if (id != -1L) {
                    bookInfo?.inShelf = 1
                    EventBus.getDefault().post(bookInfo, "add_shelf_success")
                    canExitReading = true
                    finish()
                } else {
                    showMessage("添加书架失败")
                }
            }
        }
    }

    /**
     * Checks the id because the event carries whichever book was added, not necessarily this one.
     */
    @Subscriber(tag = "add_shelf_success")
    fun addBookShelfSuccess(bookInfo: BookSimpleModel) {
        if (bookInfo.id == bookId) {
            showMessage("添加书架成功")
            addShelf.isEnabled = false
            addShelf.text = "已加入书架"
            addShelf.visibility = View.GONE
        }
    }

    override fun createPresenter() = BookReadingOnLineActivityPresenter(this@BookReadingOnLineActivity, bookId)

    override fun getLayoutResId() = R.layout.activity_book_reading_online_layout

    /**
     * The "flipStyle" preference picks the widget class. Any other value keeps the current widget,
     * which is null on the first call.
     */
    private fun initPagerWidget() {
        mPageWidget = when (SPUtils.getInstance().getInt("flipStyle", 0)) {
            0 -> PageWidget(this, bookId, mChapterList, ReadListener())
            1 -> OverlappedWidget(this, bookId, mChapterList, ReadListener())
            2 -> NoAimWidget(this, bookId, mChapterList, ReadListener())
            else -> mPageWidget
        }

        // The widget uses a software layer on API levels 14 to 18.
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 19) {
            mPageWidget?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // The theme is applied before the widget is attached. removeAllViews makes a rebuild
        // replace the old widget instead of stacking a second one.
        changedMode(SettingManager.isNight, curTheme)
        flReadWidget.removeAllViews()
        flReadWidget.addView(mPageWidget)
    }

    /**
     * A negative position falls back to the stored readTheme. In night mode the widget gets
     * ThemeManager.NIGHT, while curTheme keeps the picked position for the root view and the theme
     * list.
     */
    private fun changedMode(isNight: Boolean, position: Int) {
        SettingManager.isNight = isNight
        curTheme = if (position < 0) SettingManager.readTheme else position
        mPageWidget?.setTheme((if (isNight) ThemeManager.NIGHT else curTheme))
        mPageWidget?.setTextColor(
                ContextCompat.getColor(this@BookReadingOnLineActivity,
                        if (isNight) R.color.chapter_content_night else R.color.chapter_content_day),
                ContextCompat.getColor(this@BookReadingOnLineActivity,
                        if (isNight) R.color.chapter_title_night else R.color.chapter_title_day)
        );
        ThemeManager.setReaderTheme(curTheme, rlBookReadRoot)
        brightSeekBar.isSelected = isNight
        fountSeekBar.isSelected = isNight

        if (isNight) {
            ivBack.setImageResource(R.drawable.icon_back_night)
            addShelf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add_shelf_night, 0, 0, 0)
            ivShare.setImageResource(R.drawable.icon_detail_share_night)
            addShelf.setTextColor(ContextCompat.getColor(this@BookReadingOnLineActivity, R.color.color_4A4A4A))
            menuTop.setBackgroundResource(R.color.color_0C0C0E)
            menuBottom.setBackgroundResource(R.color.color_0C0C0E)
            brightReduce.setImageResource(R.drawable.icon_bright_night)
        } else {
            ivBack.setImageResource(R.drawable.icon_back)
            addShelf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add_shelf_light, 0, 0, 0)
            addShelf.setTextColor(ContextCompat.getColor(this@BookReadingOnLineActivity, R.color.color_979FAC))
            ivShare.setImageResource(R.drawable.icon_detail_share)
            menuTop.setBackgroundResource(R.color.color_FFFFFF_light)
            menuBottom.setBackgroundResource(R.color.color_FFFFFF_light)
            brightReduce.setImageResource(R.drawable.icon_bright_reduce)
        }
    }


    /**
     * Synchronized on the activity. Data is cached on every call. An unprepared widget is
     * initialised and a prepared one jumps to the chapter, and both then post
     * "reading_progress_change" and close loading.
     */
    @Synchronized
    fun showChapterRead(data: String?, chapter: Int) {
        if (data != null) {
            CacheManager.saveChapterFile(bookId, chapter, data)
        }
        if (!startRead) {
            startReadingTime = System.currentTimeMillis()
            startRead = true
            this.chapterNumber = chapter
            if (mPageWidget != null && !mPageWidget!!.isPrepared) {
                mPageWidget?.init(curTheme)
            } else {
                mPageWidget?.jumpToChapter(chapterNumber)
            }
            EventBus.getDefault().post(1, "reading_progress_change")
            hideLoading()
        }
    }

    /**
     * The receiver is unregistered inside try so that an unregistered receiver is logged instead
     * of crashing the teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        contentResolver.unregisterContentObserver(brightnessObserver)
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            LogUtils.e("Receiver not registered")
        }
    }

    /**
     * Only failures within one chapter of the current one are reported. At chapter 5, a failure
     * for 6 shows the message, but a failed preload of 7 stays silent.
     */
    fun netError(chapter: Int) {
        if (Math.abs(chapter - chapterNumber) > 1) return
        showMessage("网络异常")
    }

    @Subscriber(tag = "reading_back_last_page")
    fun backLastPage(code: Int) {
        mPageWidget?.prePage()
    }

    /**
     * Closes any open dialog first, so repeated calls such as those in initData leave a single
     * dialog.
     */
    fun showLoading() {
        hideLoading()
        loadingDialog = LoadingDialog2(this)
        loadingDialog?.setLoadingInfo("正在努力加载中....")
        loadingDialog?.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * menuTop's visibility stands for both bars. Hiding also closes the brightness and font
     * sub-menus.
     */
    private fun toggleReadBar() {
        if (menuTop.visibility == View.VISIBLE) {
            hideReadBar()
        } else {
            menuTop.visibility = View.VISIBLE
            menuBottom.visibility = View.VISIBLE
        }
    }

    private fun hideReadBar() {
        menuTop.visibility = View.GONE
        brightMenu.visibility = View.GONE
        fountMenu.visibility = View.GONE
        menuBottom.visibility = View.GONE
    }

    @Subscriber(tag = "reading_last_page")
    fun readingLastPage(code: Int) {
        showMessage("恭喜你已经阅读完了")
        ActivitySkipUtils.skipLastPage(bookId)
    }

    @Subscriber(tag = "reading_first_page")
    fun readingFirstPage(code: Int) {
        showMessage("已经在第一页了")
    }

    /**
     * At a chapter end, shows the chapter ad dialog fragment under the tag "/ad/chapterAD".
     */
    @Subscriber(tag = "reading_chapter_end")
    fun showAD(code: Int) {
        FragmentUtils.chapterADShow().show(supportFragmentManager, "/ad/chapterAD")
    }

    /**
     * For an unshelved book a confirm dialog interrupts leaving. Cancel sets canExitReading and
     * calls finish again, which then reaches super.finish. OK asks the presenter to add the book,
     * and the result returns as message 6.
     */
    override fun finish() {
        if (bookInfo?.inShelf != 1 && !canExitReading) {
            CommonDialogWithTitle.showConfirm(this,
                    getString(R.string.add_shelf),
                    getString(R.string.add_shelf_alert),
                    getString(R.string.sure),
                    getString(R.string.cancel),
                    object : CommonDialogWithTitle.DialogCallback {
                        override fun cancelCallback(dialog: DialogInterface?) {
                            dialog?.dismiss()
                            canExitReading = true
                            this@BookReadingOnLineActivity.finish()
                        }

                        override fun okCallback(dialog: DialogInterface?) {
                            dialog?.dismiss()
                            presenter?.addBookShelf(true)
                        }
                    })
        } else {
            super.finish()
        }
    }


    override fun showMessage(message: String) {
        super<IView>.showMessage(message)
    }

    override fun showMessage(@StringRes res: Int) {
        super<IView>.showMessage(res)
    }

    /**
     * Receives state callbacks from the page widget created in initPagerWidget.
     */
    private inner class ReadListener : OnReadStateChangeListener {
        override fun onChapterChanged(chapter: Int) {
            LogUtils.i("onChapterChanged:$chapter")
            chapterNumber = chapter
            EventBus.getDefault().post(1, "reading_progress_change")
            // Preloads the chapters from chapter - 1 to chapter + 3, skipping the current one, any
            // number at or below 0, and anything past the list. At chapter 5 of 10 it fetches 4,
            // 6, 7 and 8 if they are uncached; at chapter 9 of 10 it fetches 8 and 10, then stops
            // at 11.
            if (mChapterList != null) {
                for (i in chapter - 1..chapter + 3) {
                    if (i > mChapterList!!.size) break
                    if (i <= 0 || i == chapter) continue
                    if (CacheManager.getChapterFile(bookId, i) == null)
                        presenter?.getCurrentChapter(i)
                }
            }
        }

        override fun onPageChanged(chapter: Int, page: Int) {
            Timber.i("onPageChanged:$chapter-$page")
            // Saves progress with the chapterNumber field, which onChapterChanged keeps current.
            BookShelfManager.updateBookReadProgress(bookId, chapterNumber, page)
            val currentTime = System.currentTimeMillis()
            // Time is measured between page changes. A gap of 8000 ms gives 8, and more than 3 s
            // is reported for the chapter at index chapter - 1, the last chapter included.
            if (startReadingTime != 0L) {
                val hasReadTime = (currentTime - startReadingTime) / 1000
                Timber.e("hasReadTime=%s", hasReadTime)
                val chapterList = mChapterList
                if (hasReadTime > 3) {
                    if (chapterList != null) {
                        if (chapterList.size >= chapter)
                            presenter?.readInfoCount(hasReadTime, chapterList[chapter - 1].chapterId)
                    }
                }
            }
            startReadingTime = currentTime
        }

        /**
         * Clearing startRead makes the refetched chapter display when message 2 arrives. A chapter
         * that is already cached is not refetched.
         */
        override fun onLoadChapterFailure(chapter: Int) {
            LogUtils.i("onLoadChapterFailure:$chapter")
            startRead = false
            if (CacheManager.getChapterFile(bookId, chapter) == null)
                presenter?.getCurrentChapter(chapter)
        }

        override fun onCenterClick() {
            LogUtils.i("onCenterClick")
            toggleReadBar()
        }

        override fun onFlip() {
            hideReadBar()
        }
    }


    /**
     * Battery level is passed inverted: a level of 80 is sent as 20, and a missing extra is sent
     * as 100. Both intents are ignored until the widget exists.
     */
    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mPageWidget != null) {
                if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                    val level = intent.getIntExtra("level", 0)
                    mPageWidget!!.setBattery(100 - level)
                } else if (Intent.ACTION_TIME_TICK == intent.action) {
                    mPageWidget!!.setTime(sdf.format(Date()))
                }
            }
        }

    }

    /**
     * Converts 0..255 into the window's 0..1 brightness fraction; for example, 255 gives 1.0 and
     * 51 gives 0.2.
     */
    private fun setLight(context: Activity, brightness: Int) {
        val lp = context.window.attributes
        lp.screenBrightness = brightness * (1f / 255f)
        context.window.attributes = lp
    }


    /**
     * Handler() binds to the thread that constructs the activity, so onChange updates the seek bar
     * on that thread.
     */
    private val brightnessObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            brightSeekBar.progress = ScreenUtils.getScreenBrightness()
        }
    }

    /**
     * The theme index is -1 until initData loads SettingManager.readTheme. Picking the last list
     * entry stores that last index along with night mode.
     */
    private var curTheme = -1
}
