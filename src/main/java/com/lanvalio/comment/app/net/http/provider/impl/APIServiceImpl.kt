/*
 * Implements APIService by creating the ApiRoutes proxy from the shared Retrofit client and
 * calling toIoAndMain on each route's Observable. Typed request objects pass through unchanged as
 * the body. Single values are wrapped in a one-entry map whose key is the JSON field name, and
 * calls with no parameters send the shared empty map. The return types are inferred from the route
 * plus toIoAndMain, so a route's type change flows here without an edit but must still match
 * APIService.
 */
package com.lanvalio.comment.app.net.http.provider.impl

import android.content.Context
import com.lanvalio.comment.app.framework.utils.rx.toIoAndMain
import com.lanvalio.comment.app.model.http.*
import com.lanvalio.comment.app.net.http.RetrofitUtils
import com.lanvalio.comment.app.net.http.provider.APIService
import com.lanvalio.comment.app.net.http.provider.ApiRoutes

/**
 * Forwards each call to the Retrofit routes; requests run on io, results arrive on the main thread.
 */
class APIServiceImpl : APIService {
    /**
     * Lazy, so the client and proxy are built on the first call rather than when this provider is
     * constructed. Retrofit's create only makes a proxy, and each route method is parsed when it
     * is first used.
     */
    private val routes by lazy { RetrofitUtils.getRetrofit().create(ApiRoutes::class.java) }
    /**
     * One empty map shared by every parameterless call, which Gson writes as {}.
     */
    private val none = emptyMap<String, Any>()

    /**
     * ARouter calls init with a context when it sets up the provider; nothing here needs one.
     */
    override fun init(context: Context?) {}

    override fun version(params: ResponseVersion) = routes.version(params).toIoAndMain()
    override fun getChannelInfo() = routes.getChannelInfo(none).toIoAndMain()
    /**
     * A call for book 42 posts {"bookId":42}.
     */
    override fun getBookInfo(bookId: Long) = routes.getBookInfo(mapOf("bookId" to bookId)).toIoAndMain()
    override fun addBookShelf(bookId: Long) = routes.addBookShelf(mapOf("bookId" to bookId)).toIoAndMain()
    override fun relateRecomBooks(params: RelateRecomBooksResponse<Long>) = routes.relateRecomBooks(params).toIoAndMain()
    override fun getChapterInfo(params: ChapterResponse) = routes.getChapterInfo(params).toIoAndMain()
    override fun getBookChapterList(params: ChapterListResponse) = routes.getBookChapterList(params).toIoAndMain()
    override fun updateReadInfo(params: ReadInfoResponse) = routes.updateReadInfo(params).toIoAndMain()
    override fun bookViewRecords(params: ListParams) = routes.bookViewRecords(params).toIoAndMain()
    override fun getCataList(params: CateListResponse) = routes.getCataList(params).toIoAndMain()
    override fun getRecomMoreBooks(params: ClassifyBookListResponse) = routes.getRecomMoreBooks(params).toIoAndMain()
    override fun getCateBooks(params: CateBookListResponse) = routes.getCateBooks(params).toIoAndMain()
    override fun getNewsBooks(params: CompleteListReponse) = routes.getNewsBooks(params).toIoAndMain()
    override fun getCompleteBooks(params: CompleteListReponse) = routes.getCompleteBooks(params).toIoAndMain()
    override fun searchList(params: SearchResponse) = routes.searchList(params).toIoAndMain()
    override fun searchRecomBooks(params: ListParams) = routes.searchRecomBooks(params).toIoAndMain()
    override fun channelSetting(params: ChannelSettingResponse) = routes.channelSetting(params).toIoAndMain()
    override fun login(params: ResonseLogin) = routes.login(params).toIoAndMain()
    /**
     * The phone string is posted exactly as passed, spaces included.
     */
    override fun getPhoneCode(phone: String) = routes.getPhoneCode(mapOf("phone" to phone)).toIoAndMain()
    override fun openNewBag() = routes.openNewBag(none).toIoAndMain()
    override fun recommendClassifies(params: RecommendClassifieResponse) = routes.recommendClassifies(params).toIoAndMain()
    override fun newBagInfo() = routes.newBagInfo(none).toIoAndMain()
    override fun welfareList() = routes.welfareList(none).toIoAndMain()
    override fun getBookShelfList(params: ListParams) = routes.getBookShelfList(params).toIoAndMain()
    override fun initBookShelf() = routes.initBookShelf(none).toIoAndMain()
    override fun removeBookShelf(params: Map<String, List<Long>>) = routes.removeBookShelf(params).toIoAndMain()
    override fun masterLog() = routes.masterLog(none).toIoAndMain()
    override fun wallet() = routes.wallet(none).toIoAndMain()
    override fun getUserInfo() = routes.getUserInfo(none).toIoAndMain()
    override fun bannerInfos(channelType: Int) = routes.bannerInfos(mapOf("channelType" to channelType)).toIoAndMain()
}
