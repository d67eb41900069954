package com.lanvalio.comment.app.net.http.provider.impl

import android.content.Context
import com.lanvalio.comment.app.model.http.*
import com.lanvalio.comment.app.net.http.RetrofitUtils
import com.lanvalio.comment.app.net.http.provider.APIService
import com.lanvalio.comment.app.net.http.provider.ApiRoutes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Forwards each call to the Retrofit routes; requests run on io, results arrive on the main thread.
 */
class APIServiceImpl : APIService {
    private val routes by lazy { RetrofitUtils.getRetrofit().create(ApiRoutes::class.java) }
    private val none = emptyMap<String, Any>()

    override fun init(context: Context?) {}

    private fun <T> Observable<T>.io(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun version(params: ResponseVersion) = routes.version(params).io()
    override fun getChannelInfo() = routes.getChannelInfo(none).io()
    override fun getBookInfo(bookId: Long) = routes.getBookInfo(mapOf("bookId" to bookId)).io()
    override fun addBookShelf(bookId: Long) = routes.addBookShelf(mapOf("bookId" to bookId)).io()
    override fun relateRecomBooks(params: RelateRecomBooksResponse<Long>) = routes.relateRecomBooks(params).io()
    override fun getChapterInfo(params: ChapterResponse) = routes.getChapterInfo(params).io()
    override fun getBookChapterList(params: ChapterListResponse) = routes.getBookChapterList(params).io()
    override fun updateReadInfo(params: ReadInfoResponse) = routes.updateReadInfo(params).io()
    override fun bookViewRecords(params: ListParams) = routes.bookViewRecords(params).io()
    override fun getCataList(params: CateListResponse) = routes.getCataList(params).io()
    override fun getRecomMoreBooks(params: ClassifyBookListResponse) = routes.getRecomMoreBooks(params).io()
    override fun getCateBooks(params: CateBookListResponse) = routes.getCateBooks(params).io()
    override fun getNewsBooks(params: CompleteListReponse) = routes.getNewsBooks(params).io()
    override fun getCompleteBooks(params: CompleteListReponse) = routes.getCompleteBooks(params).io()
    override fun searchList(params: SearchResponse) = routes.searchList(params).io()
    override fun searchRecomBooks(params: ListParams) = routes.searchRecomBooks(params).io()
    override fun channelSetting(params: ChannelSettingResponse) = routes.channelSetting(params).io()
    override fun login(params: ResonseLogin) = routes.login(params).io()
    override fun getPhoneCode(phone: String) = routes.getPhoneCode(mapOf("phone" to phone)).io()
    override fun openNewBag() = routes.openNewBag(none).io()
    override fun recommendClassifies(params: RecommendClassifieResponse) = routes.recommendClassifies(params).io()
    override fun newBagInfo() = routes.newBagInfo(none).io()
    override fun welfareList() = routes.welfareList(none).io()
    override fun getBookShelfList(params: ListParams) = routes.getBookShelfList(params).io()
    override fun initBookShelf() = routes.initBookShelf(none).io()
    override fun removeBookShelf(params: Map<String, List<Long>>) = routes.removeBookShelf(params).io()
    override fun masterLog() = routes.masterLog(none).io()
    override fun wallet() = routes.wallet(none).io()
    override fun getUserInfo() = routes.getUserInfo(none).io()
    override fun bannerInfos(channelType: Int) = routes.bannerInfos(mapOf("channelType" to channelType)).io()
}
