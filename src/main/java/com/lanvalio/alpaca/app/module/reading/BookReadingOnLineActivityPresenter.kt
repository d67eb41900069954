/*
 * Loads one book's details, chapter list and chapter text through APIService, and hands each
 * result to the view as an MVPMessage with a numeric code. getBookInfo stores the book on the
 * local shelf if it is absent, sends code 5, then calls getAllChapterList, which saves the list
 * locally and sends code 1. A chapter arrives as code 2, or as code 3 with the requested number on
 * failure, and adding to the shelf sends code 4 or 6. Every request is bound to the lifecycle of
 * owner, and the lateinit api must be injected before any request method runs. getStyleList builds
 * theme menu items from two parallel resource arrays.
 */
package com.lanvalio.alpaca.app.module.reading

import android.app.Activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.BookShelfManager
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.MenuActionModel
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.book.Chapters
import com.lanvalio.comment.app.model.http.ChapterListResponse
import com.lanvalio.comment.app.model.http.ChapterResponse
import com.lanvalio.comment.app.model.http.ReadInfoResponse
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService
import com.umeng.socialize.sina.helper.MD5

import timber.log.Timber

class BookReadingOnLineActivityPresenter(iView: IView,
        val bookId: Long) : BasePresenter<IView>(iView) {

	@Autowired
	lateinit var api: APIService

	fun getCurrentChapter(chapterNumber: Int) {
		val now = System.currentTimeMillis()
		// request signature: md5 of book id, salt and timestamp
		val source = MD5.hexdigest(String.format("%s%s%s", bookId, "YOUR_SIGNATURE_SALT", now))
		bindToLifecycle(api.getChapterInfo(ChapterResponse(bookId, chapterNumber, source, now)), owner)
				.subscribe(object : HttpSubscriber<Chapters>() {
					override fun onNext(chapter: Chapters) {
						MVPMessage.obtain(rootView!!, 2, chapter).handleMessageToTarget()
					}

					override fun onError(ex: Throwable) {
						// Base error handling runs first, then the view gets code 3 with the
						// chapter number.
						super.onError(ex)
						MVPMessage.obtain(rootView!!, 3, chapterNumber).handleMessageToTarget()
					}
				})
	}

	fun getBookInfo() {
		bindToLifecycle(api.getBookInfo(bookId), owner)
				.subscribe(object : HttpSubscriber<BookSimpleModel>() {
					override fun onNext(book: BookSimpleModel) {
						// The book is stored only when it is not on the shelf yet, so an existing
						// local entry is left unchanged.
						if (BookShelfManager.inBookShelf(bookId) == null) {
							BookShelfManager.putBookShelf(book)
						}
						MVPMessage.obtain(rootView!!, 5, book).handleMessageToTarget()
						// A null chapterCount requests the list with a total of 0.
						getAllChapterList(book.chapterCount ?: 0)
					}
				})
	}

	fun getAllChapterList(totalNumber: Int) {
		bindToLifecycle(api.getBookChapterList(ChapterListResponse(bookId = bookId, totalNumber = totalNumber)), owner)
				.subscribe(object : HttpSubscriber<List<Chapters>>() {
					override fun onNext(t: List<Chapters>) {
						// The log records the result of saving the fetched list against this
						// bookId.
						Timber.i("saveState=%s", BookShelfManager.updateBookChapterList(bookId, t))
						MVPMessage.obtain(rootView!!, 1, t).handleMessageToTarget()
					}
				})
	}

	fun addBookShelf(exit: Boolean) {
		bindToLifecycle(api.addBookShelf(bookId), owner)
				.subscribe(object : HttpSubscriber<BookSimpleModel>(true) {
					override fun onNext(t: BookSimpleModel) {
						// The returned model is marked as in the shelf before it is stored, so the
						// local copy records membership.
						t.inShelf = 1
						BookShelfManager.putBookShelf(t)
						rootView?.showMessage("成功加入书架")
						// The exit flag only picks the message code (6 instead of 4), so the view
						// can tell an add-and-leave apart from a plain add.
						if (!exit) {
							MVPMessage.obtain(rootView!!, 4, t.id).handleMessageToTarget()
						} else {
							MVPMessage.obtain(rootView!!, 6, t.id).handleMessageToTarget()
						}
					}
				})
	}

	fun getStyleList(currentTheme: Int): List<MenuActionModel> {
		val actionList: MutableList<MenuActionModel> = arrayListOf()
		// rootView must be an Activity, or this cast throws ClassCastException.
		val ids = (rootView as Activity).resources.obtainTypedArray(R.array.theme_style_id_array)
		val images = (rootView as Activity).resources.obtainTypedArray(R.array.theme_style_image_array)

		// Both arrays are read at the same index, so entry i of each describes one theme, and the
		// length of ids sets the count.
		val total = ids.length()

		for (i in 0.until(total)) {
			// A missing resource at index i yields 0.
			val id = ids.getResourceId(i, 0)
			val imageId = images.getResourceId(i, 0)
			val item = MenuActionModel(
					id = id,
					imageId = imageId,
					isSelect = currentTheme == i
			)
			actionList.add(item)
		}
		// recycle the array
		ids.recycle()
		images.recycle()
		return actionList
	}

	fun readInfoCount(readTime: Long, chapterId: Long) {

		// The server reply is only logged.
		bindToLifecycle(api.updateReadInfo(ReadInfoResponse(bookId, readTime, chapterId)), owner)
				.subscribe(object : HttpSubscriber<String>() {
					override fun onNext(t: String) {
						Timber.i(t)
					}
				})
	}
}
