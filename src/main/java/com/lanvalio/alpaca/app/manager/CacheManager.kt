package com.lanvalio.alpaca.app.manager

import com.lanvalio.comment.app.framework.utils.FileDirUtils
import java.io.File

/**
 * 章节缓存: the text of each chapter in bookCache/<bookId>/<chapter>.txt (UTF-8).
 */
object CacheManager {

    private fun chapterFile(bookId: Long, chapter: Int) =
            File(File(FileDirUtils.getBookCacheDir(), bookId.toString()), "$chapter.txt")

    /** The cached chapter, or null when it has not been saved yet. */
    fun getChapterFile(bookId: Long, chapter: Int): File? = chapterFile(bookId, chapter).takeIf { it.isFile }

    /** Written to a temporary file first, so a chapter file is never seen half written. */
    fun saveChapterFile(bookId: Long, chapter: Int, data: String) {
        val file = chapterFile(bookId, chapter)
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        temp.writeText(data)
        temp.renameTo(file)
    }
}
