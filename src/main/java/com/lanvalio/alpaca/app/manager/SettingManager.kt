/*
 * Stores e-reader settings, per-book reading positions and per-book bookmark lists in the default
 * SPUtils shared preferences. Per-book entries use keys made of the book id plus a suffix, so each
 * book's chapter, start and end positions and bookmarks sit in separate entries. Bookmarks are
 * held as one JSON list per book, read and rewritten whole through jolyglot. The display-setting
 * properties read preferences on every access, so a value saved here is seen by the next read.
 */
package com.lanvalio.alpaca.app.manager

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.lanvalio.alpaca.app.utils.ScreenUtils
import com.lanvalio.comment.app.model.book.BookMark
import com.lanvalio.comment.app.model.json.jolyglot
import org.jetbrains.anko.dip

object SettingManager {

    fun saveReadBrightness(percent: Int) {
        var percent = percent
        // Values over 100 are stored as 100, so 120 saves 100 and shows a toast.
        if (percent > 100) {
            ToastUtils.showShort("saveReadBrightnessErr CheckRefs")
            percent = 100
        }
        SPUtils.getInstance().put("readLightness", percent)
    }

    /**
     * The three writes happen under this object's lock, so two concurrent saves through this
     * method cannot interleave their chapter and position entries.
     */
    @Synchronized
    fun saveReadProgress(bookId: Long, currentChapter: Int, m_mbBufBeginPos: Int, m_mbBufEndPos: Int) {
        SPUtils.getInstance().put(getChapterKey(bookId), currentChapter)
        SPUtils.getInstance().put(getStartPosKey(bookId), m_mbBufBeginPos)
        SPUtils.getInstance().put(getEndPosKey(bookId), m_mbBufEndPos)
    }

    fun hasReadingProgress(bookId: Long): Boolean {
        val currentChapter = SPUtils.getInstance().getInt(getChapterKey(bookId), -1)
        // Chapter 0 or a missing entry both count as no progress.
        return currentChapter > 0
    }

    fun getReadProgress(bookId: Long): IntArray {
        // Holds chapter, start position and end position, defaulting to 1, 0 and 0 when absent.
        val progress = IntArray(3)
        progress[0] = SPUtils.getInstance().getInt(getChapterKey(bookId), 1)
        progress[1] = SPUtils.getInstance().getInt(getStartPosKey(bookId), 0)
        progress[2] = SPUtils.getInstance().getInt(getEndPosKey(bookId), 0)
        return progress
    }

    fun removeReadProgress(bookId: Long) {
        SPUtils.getInstance().remove(getChapterKey(bookId))
        SPUtils.getInstance().remove(getStartPosKey(bookId))
        SPUtils.getInstance().remove(getEndPosKey(bookId))
    }

    fun getChapterKey(bookId: Long): String {
        // Book 42 gives the key "42-chapter".
        return "$bookId-chapter"
    }

    private fun getStartPosKey(bookId: Long): String {
        return "$bookId-startPos"
    }

    private fun getEndPosKey(bookId: Long): String {
        return "$bookId-endPos"
    }

    /**
     * 添加书签
     */
    fun addBookMark(bookId: String, mark: BookMark): Boolean {
        val type = object : TypeToken<List<BookMark>>() {}.type
        var readBookMarks = getBookMarks(bookId) as? MutableList<BookMark>
        if (readBookMarks?.size ?: 0 > 0) {
            for (rbm in readBookMarks!!) {
                // A mark with the same chapter and start position as an existing one is rejected
                // and nothing is written.
                if (rbm.chapter == mark.chapter && rbm.startPos == mark.startPos)
                    return false
            }
        } else {
            readBookMarks = ArrayList<BookMark>()
        }
        readBookMarks.add(mark)
        // The whole list, new mark included, replaces the stored JSON.
        SPUtils.getInstance().put(getBookMarksKey(bookId), jolyglot.toJson(readBookMarks, type))
        return true
    }

    /**
     * 获取书签列表
     */
    fun getBookMarks(bookId: String): List<BookMark>? {
        val jsonBookMark = SPUtils.getInstance().getString(getBookMarksKey(bookId))
        // Returns null, not an empty list, when the book has no stored bookmarks.
        if (jsonBookMark == null || jsonBookMark.isEmpty())
            return null
        val type = object : TypeToken<List<BookMark>>() {}.type

        return jolyglot.fromJson<List<BookMark>>(jsonBookMark, type)
    }

    /**
     * 清除书签
     */
    fun clearBookMarks(bookId: String) {
        SPUtils.getInstance().remove(getBookMarksKey(bookId))
    }

    private fun getBookMarksKey(bookId: String): String {
        return "$bookId-marks"
    }

    /**
     * 夜间模式
     */
    var isNight: Boolean = false
        set(isNight) {
            SPUtils.getInstance().put("isNight", isNight)
            field = isNight
        }
        get() = SPUtils.getInstance().getBoolean("isNight", false)

    var readFontSize: Int = 21
        get() = SPUtils.getInstance().getInt("FountSize", Utils.getApp().dip(21))
        set(value) {
            SPUtils.getInstance().put("FountSize", value)
            field = value
        }

    val readBrightness: Int
        get() = ScreenUtils.getScreenBrightness()

    val readTheme: Int
        get() {

            // Night mode overrides the saved theme, which otherwise defaults to 0.
            if (isNight) {
                return ThemeManager.NIGHT
            } else {
                return SPUtils.getInstance().getInt("readTheme", 0)
            }
        }

    val isVolumeFlipEnable: Boolean
        get() = SPUtils.getInstance().getBoolean("volumeFlip", true)

    val isAutoBrightness: Boolean
        get() = SPUtils.getInstance().getBoolean("autoBrightness", false)

    fun saveReadTheme(theme: Int) {
        SPUtils.getInstance().put("readTheme", theme)
    }

    fun saveVolumeFlipEnable(enable: Boolean) {
        SPUtils.getInstance().put("volumeFlip", enable)
    }

    fun saveAutoBrightness(enable: Boolean) {
        SPUtils.getInstance().put("autoBrightness", enable)
    }
}
