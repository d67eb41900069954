/*
 * Lists the backend calls that screens make. Each one is matched by an ApiRoutes route and a
 * forwarding line in APIServiceImpl, so adding a call means changing all three. Parameters given
 * as bare values, such as bookId, phone or channelType, are wrapped by the implementation into a
 * one-key JSON object, and calls without parameters post an empty object. A failing envelope
 * reaches the subscriber as ApiException, which HttpSubscriber shows as the server's msg.
 */
package com.lanvalio.comment.app.net.http.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.lanvalio.comment.app.model.base.*
import com.lanvalio.comment.app.model.book.BookHistoryModel
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.book.Chapters
import com.lanvalio.comment.app.model.http.*
import io.reactivex.Observable

/**
 * The app's backend calls, looked up through ARouter. Each Observable emits the envelope's data,
 * delivered on the main thread; the HTTP side is [ApiRoutes].
 */
interface APIService : IProvider {
    fun version(params: ResponseVersion): Observable<VersionModel>
    fun getChannelInfo(): Observable<ChannelInfo>
    fun getBookInfo(bookId: Long): Observable<BookSimpleModel>
    fun addBookShelf(bookId: Long): Observable<BookSimpleModel>
    fun relateRecomBooks(params: RelateRecomBooksResponse<Long>): Observable<List<BookSimpleModel>>
    fun getChapterInfo(params: ChapterResponse): Observable<Chapters>
    /**
     * Typed MutableList, like bannerInfos, so callers may edit the received list in place.
     */
    fun getBookChapterList(params: ChapterListResponse): Observable<MutableList<Chapters>>
    /**
     * As with every String-typed call here, a code 0 answer without data yields msg instead of
     * failing.
     */
    fun updateReadInfo(params: ReadInfoResponse): Observable<String>
    fun bookViewRecords(params: ListParams): Observable<List<BookHistoryModel>>
    fun getCataList(params: CateListResponse): Observable<List<ClassifyModel>>
    fun getRecomMoreBooks(params: ClassifyBookListResponse): Observable<List<BookSimpleModel>>
    fun getCateBooks(params: CateBookListResponse): Observable<List<BookSimpleModel>>
    fun getNewsBooks(params: CompleteListReponse): Observable<List<BookSimpleModel>>
    fun getCompleteBooks(params: CompleteListReponse): Observable<List<BookSimpleModel>>
    fun searchList(params: SearchResponse): Observable<List<BookSimpleModel>>
    fun searchRecomBooks(params: ListParams): Observable<List<BookSimpleModel>>
    fun channelSetting(params: ChannelSettingResponse): Observable<String>
    fun login(params: ResonseLogin): Observable<UserInfo>
    fun getPhoneCode(phone: String): Observable<String>
    fun openNewBag(): Observable<String>
    fun recommendClassifies(params: RecommendClassifieResponse): Observable<List<ChannelBookListModel>>
    fun newBagInfo(): Observable<RedBagInfoModel>
    fun welfareList(): Observable<List<WelfareModel>>
    fun getBookShelfList(params: ListParams): Observable<List<BookSimpleModel>>
    fun initBookShelf(): Observable<String>
    /**
     * The map is posted unchanged, so its keys are the JSON keys the server reads.
     */
    fun removeBookShelf(params: Map<String, List<Long>>): Observable<String>
    fun masterLog(): Observable<List<MasterLogModel>>
    fun wallet(): Observable<WalletInfoModel>
    fun getUserInfo(): Observable<UserInfo>
    fun bannerInfos(channelType: Int): Observable<MutableList<BannerModel>>
}
