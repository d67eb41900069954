/*
 * Keeps each user's bookshelf of BookSimpleModel entities in an ObjectBox box that BoxStoreUtils
 * picks by the "userId" long stored in SPUtils, with 0 when unset. The box is looked up again on
 * every call, so a change of userId takes effect on the next call. The update methods load the
 * stored entity by id, change fields on it, and put it back so it replaces the stored copy. When
 * the box lookup returns null, nothing is touched and the method returns -1, nothing, or null.
 */
package com.lanvalio.alpaca.app.manager

import com.blankj.utilcode.util.SPUtils
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.book.Chapters
import com.lanvalio.comment.app.model.objectbox.BoxStoreUtils
import org.jetbrains.anko.coroutines.experimental.bg
import timber.log.Timber

object BookShelfManager {
    fun putBookShelf(book: BookSimpleModel): Long {
        val box = BoxStoreUtils.getBookShelfBox(SPUtils.getInstance().getLong("userId", 0))
                ?: return -1
        // ObjectBox put returns the entity's id and assigns a new one when the id is 0.
        val id = box.put(book)
        Timber.i("bookId=%s,保存书架成功-%s", book.id, id)
        return id
    }

    fun updateBookReadProgress(bookId: Long, chapterNumber: Int, pageNumber: Int) {
        val box =
                BoxStoreUtils.getBookShelfBox(SPUtils.getInstance().getLong("userId", 0)) ?: return
        val book = box.get(bookId)
        // A bookId that is not on the shelf is ignored without any log.
        if (book != null) {
            book.chapterNumber = chapterNumber
            book.pageNumber = pageNumber
            val id = box.put(book)
            Timber.i("bookId=%s,更新数据成功%s", book, id)
        }

    }

    @Synchronized
    fun removeFromBookShelf(bookId: Long) {
        // The removal runs in a background coroutine and its Deferred is dropped, so this call
        // returns before the entry is removed.
        bg {
            val box =
                    BoxStoreUtils.getBookShelfBox(SPUtils.getInstance().getLong("userId", 0)) ?: return@bg
            box.get(bookId) ?: return@bg
            box.remove(bookId)
        }
    }

    fun inBookShelf(bookId: Long): BookSimpleModel? = BoxStoreUtils.getBookShelfBox(
            SPUtils.getInstance().getLong("userId", 0))?.get(bookId)

    fun getBookList(from: Long, pageSize: Long): List<BookSimpleModel>? {
        // find takes an offset and a limit in stored order, so from=20 and pageSize=10 gives the
        // 21st to 30th entries.
        return BoxStoreUtils.getBookShelfBox(SPUtils.getInstance().getLong("userId", 0))
                ?.query()?.build()?.find(from, pageSize)
    }

    /**
     * 更新阅读时间
     */
    fun updateBookTime(bookId: Long): Long {
        val box =
                BoxStoreUtils.getBookShelfBox(SPUtils.getInstance().getLong("userId", 0)) ?: return-1
        val book = box.get(bookId) ?: return -1
        book.updateTime = System.currentTimeMillis()
        // Returns the book's id, or -1 when the box or the book is missing.
        return box.put(book)
    }

    /**
     * 更新书籍的信息
     */
    fun updateBookChapterList(bookId: Long, chapters: List<Chapters>): Int {
        val box =
                BoxStoreUtils.getBookShelfBox(SPUtils.getInstance().getLong("userId", 0)) ?: return -1
        val book = box.get(bookId) ?: return -1
        book.chapterList = chapters
        box.put(book)
        // Returns 1 on success and -1 when the box or the book is missing.
        return 1
    }
}
