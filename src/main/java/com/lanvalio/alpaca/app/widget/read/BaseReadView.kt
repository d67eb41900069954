package com.lanvalio.alpaca.app.widget.read

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller

import com.lanvalio.alpaca.app.manager.CacheManager
import com.lanvalio.alpaca.app.manager.SettingManager
import com.lanvalio.alpaca.app.manager.ThemeManager
import com.lanvalio.comment.app.model.book.Chapters

import org.simple.eventbus.EventBus

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The reader's page, drawn on a canvas. All the logic lives here: the chapter text comes from
 * CacheManager, is cut into lines with Paint.breakText and into pages by the view's height, and the
 * position (chapter, first and last offset of the page in the chapter text) is kept in
 * SettingManager. A page turn is committed when it starts; subclasses only draw it ([drawTurn]).
 * Chapters are numbered from 1 (chaptersList[chapter - 1]), pages from 0.
 */
abstract class BaseReadView(context: Context, private val bookId: Long,
        private val chaptersList: List<Chapters>?, private val listener: OnReadStateChangeListener) : View(context) {

    /** False until a chapter has been opened: the host then calls init, afterwards jumpToChapter. */
    var isPrepared = false
        private set

    protected val density = resources.displayMetrics.density
    private val margin = 16 * density
    private val headerHeight = 36 * density
    private val footerHeight = 32 * density

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = SettingManager.readFontSize.toFloat() }
    private val infoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density }
    private val shadowPaint = Paint()
    protected var bgColor = ThemeManager.getThemeColor(SettingManager.readTheme)
        private set
    /** As the host sends it: the used part of the battery (100 - level). */
    private var battery = 0
    private var time = SimpleDateFormat("HH:mm").format(Date())

    private var chapter = 1
    private var text = ""
    /** The chapter's pages; a page is a list of lines, a line a range of offsets in [text]. */
    private var pages: List<List<IntRange>> = emptyList()
    private var page = 0
    /** First offset of the page shown; the page is found again from it after a new pagination. */
    private var beginPos = 0
    /** A chapter asked for while its text was missing, and where in it (Int.MAX_VALUE: last page). */
    private var pendingChapter = 0
    private var pendingPos = 0

    /** A turn shows fromBitmap (the page left) giving way to toBitmap; turnX runs 0..width. */
    private var fromBitmap: Bitmap? = null
    private var toBitmap: Bitmap? = null
    private var turning = false
    private var forward = true
    private var turnX = 0f
    private val scroller = Scroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    /** 0 none, 1 a tap so far, 2 dragging a turn. */
    private var gesture = 0

    protected open val turnDuration = 400

    /**
     * Draws a turn in progress: [top] is the sheet turned away to the left, moved [d] px (0: it covers
     * the view, width: it is gone), uncovering [under]. A forward turn takes the old page away, a
     * backward one brings the new page back (d falls from width to 0).
     */
    protected abstract fun drawTurn(canvas: Canvas, top: Bitmap, under: Bitmap, d: Float)

    /** Opens the saved position (SettingManager.getReadProgress, chapter 1 when none). */
    fun init(theme: Int) {
        setTheme(theme)
        val progress = SettingManager.getReadProgress(bookId)
        openChapter(progress[0], progress[1])
    }

    /** Opens a chapter at its first page (or where a turn into it was going when its text was missing). */
    fun jumpToChapter(chapter: Int) {
        turning = false
        openChapter(chapter, if (chapter == pendingChapter) pendingPos else 0)
    }

    fun prePage() {
        if (startTurn(false)) finishTurn()
    }

    /** A theme index or ThemeManager.NIGHT; a day theme is kept as the reader's theme. */
    fun setTheme(theme: Int) {
        if (theme != ThemeManager.NIGHT) SettingManager.saveReadTheme(theme)
        bgColor = ThemeManager.getThemeColor(theme)
        invalidate()
    }

    fun setTextColor(textColor: Int, titleColor: Int) {
        textPaint.color = textColor
        infoPaint.color = titleColor
        invalidate()
    }

    /** In px; kept as the reader's font size. The page is found again from its first character. */
    fun setFontSize(fontSizePx: Int) {
        SettingManager.readFontSize = fontSizePx
        textPaint.textSize = fontSizePx.toFloat()
        repaginate()
    }

    fun setBattery(used: Int) {
        battery = used
        invalidate()
    }

    fun setTime(time: String) {
        this.time = time
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            fromBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            toBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }
        turning = false
        repaginate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (turning) {
                    scroller.abortAnimation()
                    turning = false
                    invalidate()
                }
                downX = event.x
                gesture = 1
            }
            MotionEvent.ACTION_MOVE -> {
                if (gesture == 1 && Math.abs(event.x - downX) > touchSlop) {
                    gesture = if (startTurn(event.x < downX)) 2 else 0
                }
                if (gesture == 2) {
                    turnX = (if (forward) downX - event.x else event.x - downX).coerceIn(0f, width.toFloat())
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (gesture == 2) {
                    finishTurn()
                } else if (gesture == 1 && event.action == MotionEvent.ACTION_UP) {
                    // Side thirds turn the page, the middle third toggles the host's menus.
                    if (event.x > width / 3f && event.x < width * 2 / 3f) {
                        listener.onCenterClick()
                    } else if (startTurn(event.x >= width * 2 / 3f)) {
                        finishTurn()
                    }
                }
                gesture = 0
            }
        }
        return true
    }

    override fun computeScroll() {
        if (turning && gesture != 2) {
            if (scroller.computeScrollOffset()) {
                turnX = scroller.currX.toFloat()
            } else {
                turning = false
            }
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val from = fromBitmap
        val to = toBitmap
        if (turning && from != null && to != null) {
            if (forward) drawTurn(canvas, from, to, turnX) else drawTurn(canvas, to, from, width - turnX)
        } else {
            drawPage(canvas)
        }
    }

    /** A soft shadow to the right of x, cast by a lifted or sliding sheet. */
    protected fun drawEdgeShadow(canvas: Canvas, x: Float) {
        shadowPaint.shader = LinearGradient(x, 0f, x + 20 * density, 0f, 0x44000000, 0, Shader.TileMode.CLAMP)
        canvas.drawRect(x, 0f, x + 20 * density, height.toFloat(), shadowPaint)
    }

    /** Moves to the next or previous page and keeps both pages as bitmaps; false when it cannot move. */
    private fun startTurn(forward: Boolean): Boolean {
        val from = fromBitmap
        val to = toBitmap
        if (!isPrepared || from == null || to == null) return false
        drawPage(Canvas(from))
        if (!(if (forward) nextPage() else prevPage())) return false
        drawPage(Canvas(to))
        listener.onFlip()
        this.forward = forward
        turnX = 0f
        turning = true
        return true
    }

    private fun finishTurn() {
        scroller.startScroll(turnX.toInt(), 0, width - turnX.toInt(), 0, turnDuration)
        invalidate()
    }

    private fun nextPage(): Boolean {
        if (page < pages.size - 1) {
            page++
            pageChanged()
            return true
        }
        if (chapter >= (chaptersList?.size ?: 0)) {
            EventBus.getDefault().post(1, "reading_last_page")
            return false
        }
        if (!openChapter(chapter + 1, 0)) return false
        EventBus.getDefault().post(1, "reading_chapter_end")
        return true
    }

    private fun prevPage(): Boolean {
        if (page > 0) {
            page--
            pageChanged()
            return true
        }
        if (chapter <= 1) {
            EventBus.getDefault().post(1, "reading_first_page")
            return false
        }
        return openChapter(chapter - 1, Int.MAX_VALUE)
    }

    /** Opens a cached chapter at the page holding offset [pos]; a missing text is reported instead. */
    private fun openChapter(chapter: Int, pos: Int): Boolean {
        val file = CacheManager.getChapterFile(bookId, chapter)
        if (file == null) {
            pendingChapter = chapter
            pendingPos = pos
            listener.onLoadChapterFailure(chapter)
            return false
        }
        pendingChapter = 0
        this.chapter = chapter
        text = file.readText().replace("\r", "")
        beginPos = pos
        paginate()
        isPrepared = true
        listener.onChapterChanged(chapter)
        pageChanged()
        return true
    }

    private fun pageChanged() {
        beginPos = pageStart()
        SettingManager.saveReadProgress(bookId, chapter, pageStart(), pageEnd())
        listener.onPageChanged(chapter, page)
        invalidate()
    }

    private fun repaginate() {
        paginate()
        if (isPrepared) SettingManager.saveReadProgress(bookId, chapter, pageStart(), pageEnd())
        invalidate()
    }

    private fun pageStart() = pages.getOrNull(page)?.firstOrNull()?.first ?: beginPos

    private fun pageEnd() = pages.getOrNull(page)?.lastOrNull()?.let { it.last + 1 } ?: beginPos

    private fun lineHeight() = textPaint.textSize * 1.5f

    /** Cuts [text] into lines (paragraphs at '\n', blank ones dropped) and pages; needs the view's size. */
    private fun paginate() {
        val lineWidth = width - 2 * margin
        val perPage = ((height - headerHeight - footerHeight) / lineHeight()).toInt()
        if (lineWidth <= 0 || perPage <= 0) {
            pages = emptyList()
            page = 0
            return
        }
        val result = ArrayList<List<IntRange>>()
        var lines = ArrayList<IntRange>()
        var pos = 0
        while (pos < text.length) {
            val end = text.indexOf('\n', pos).let { if (it < 0) text.length else it }
            while (pos < end) {
                val n = Math.max(1, textPaint.breakText(text, pos, end, true, lineWidth, null))
                lines.add(pos until pos + n)
                pos += n
                if (lines.size == perPage) {
                    result.add(lines)
                    lines = ArrayList()
                }
            }
            pos = end + 1
        }
        if (lines.isNotEmpty() || result.isEmpty()) result.add(lines)
        pages = result
        page = Math.max(0, pages.indexOfLast { (it.firstOrNull()?.first ?: 0) <= beginPos })
        beginPos = pageStart()
    }

    /** Background, chapter title, the page's lines, then time, battery and the chapter's progress. */
    private fun drawPage(canvas: Canvas) {
        canvas.drawColor(bgColor)
        canvas.drawText(chaptersList?.getOrNull(chapter - 1)?.chapterName ?: "", margin, headerHeight * 0.65f, infoPaint)
        var y = headerHeight + textPaint.textSize
        for (line in pages.getOrNull(page).orEmpty()) {
            canvas.drawText(text, line.first, line.last + 1, margin, y, textPaint)
            y += lineHeight()
        }
        val base = height - footerHeight * 0.4f
        canvas.drawText(time, margin, base, infoPaint)
        // Battery: outline, tip, and a bar for the charge left.
        val left = margin + infoPaint.measureText(time) + 8 * density
        val top = base - 9 * density
        val right = left + 20 * density
        infoPaint.style = Paint.Style.STROKE
        canvas.drawRect(left, top, right, base, infoPaint)
        infoPaint.style = Paint.Style.FILL
        canvas.drawRect(right, top + 3 * density, right + 2 * density, base - 3 * density, infoPaint)
        canvas.drawRect(left + 2 * density, top + 2 * density,
                left + 2 * density + (right - left - 4 * density) * (100 - battery).coerceIn(0, 100) / 100f,
                base - 2 * density, infoPaint)
        infoPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText("${(page + 1) * 100 / Math.max(1, pages.size)}%", width - margin, base, infoPaint)
        infoPaint.textAlign = Paint.Align.LEFT
    }
}
