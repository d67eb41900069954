/*
 * Declares the Retrofit routes. Retrofit builds an implementation at runtime from these
 * annotations: Gson serializes each @Body into JSON, and the envelope converter turns the response
 * into the declared type. @JvmSuppressWildcards stops Kotlin from writing parameter types such as
 * Map<String, Any> as Map<String, ? extends Object> in bytecode, because Retrofit rejects
 * wildcards in parameter types.
 */
package com.lanvalio.comment.app.net.http.provider

import com.lanvalio.comment.app.model.base.*
import com.lanvalio.comment.app.model.book.BookHistoryModel
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.book.Chapters
import com.lanvalio.comment.app.model.http.*
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The HTTP contract: every call is POST api/<name> with a JSON body; the answer is the envelope
 * {"code","msg","data"}, unwrapped to data by RetrofitUtils' converter.
 */
@JvmSuppressWildcards
interface ApiRoutes {
    /**
     * The relative paths resolve against the base URL, so "api/version" lands under that URL's
     * path only when it ends with '/'.
     */
    @POST("api/version") fun version(@Body body: ResponseVersion): Observable<VersionModel>
    /**
     * Takes a Map even with nothing to send, so Gson posts {} as the body.
     */
    @POST("api/getChannelInfo") fun getChannelInfo(@Body body: Map<String, Any>): Observable<ChannelInfo>
    /**
     * The map for book 42 posts as {"bookId":42}.
     */
    @POST("api/getBookInfo") fun getBookInfo(@Body body: Map<String, Any>): Observable<BookSimpleModel>
    @POST("api/addBookShelf") fun addBookShelf(@Body body: Map<String, Any>): Observable<BookSimpleModel>
    @POST("api/relateRecomBooks") fun relateRecomBooks(@Body body: RelateRecomBooksResponse<Long>): Observable<List<BookSimpleModel>>
    @POST("api/getChapterInfo") fun getChapterInfo(@Body body: ChapterResponse): Observable<Chapters>
    /**
     * The declared response type decides what the envelope's data is parsed into, so changing a
     * type here changes how Gson reads data.
     */
    @POST("api/getBookChapterList") fun getBookChapterList(@Body body: ChapterListResponse): Observable<MutableList<Chapters>>
    @POST("api/updateReadInfo") fun updateReadInfo(@Body body: ReadInfoResponse): Observable<String>
    @POST("api/bookViewRecords") fun bookViewRecords(@Body body: ListParams): Observable<List<BookHistoryModel>>
    @POST("api/getCataList") fun getCataList(@Body body: CateListResponse): Observable<List<ClassifyModel>>
    @POST("api/getRecomMoreBooks") fun getRecomMoreBooks(@Body body: ClassifyBookListResponse): Observable<List<BookSimpleModel>>
    @POST("api/getCateBooks") fun getCateBooks(@Body body: CateBookListResponse): Observable<List<BookSimpleModel>>
    @POST("api/getNewsBooks") fun getNewsBooks(@Body body: CompleteListReponse): Observable<List<BookSimpleModel>>
    @POST("api/getCompleteBooks") fun getCompleteBooks(@Body body: CompleteListReponse): Observable<List<BookSimpleModel>>
    @POST("api/searchList") fun searchList(@Body body: SearchResponse): Observable<List<BookSimpleModel>>
    @POST("api/searchRecomBooks") fun searchRecomBooks(@Body body: ListParams): Observable<List<BookSimpleModel>>
    @POST("api/channelSetting") fun channelSetting(@Body body: ChannelSettingResponse): Observable<String>
    /**
     * The token header on this call is empty unless a user is already signed in.
     */
    @POST("api/login") fun login(@Body body: ResonseLogin): Observable<UserInfo>
    @POST("api/getPhoneCode") fun getPhoneCode(@Body body: Map<String, Any>): Observable<String>
    @POST("api/openNewBag") fun openNewBag(@Body body: Map<String, Any>): Observable<String>
    @POST("api/recommendClassifies") fun recommendClassifies(@Body body: RecommendClassifieResponse): Observable<List<ChannelBookListModel>>
    @POST("api/newBagInfo") fun newBagInfo(@Body body: Map<String, Any>): Observable<RedBagInfoModel>
    @POST("api/welfareList") fun welfareList(@Body body: Map<String, Any>): Observable<List<WelfareModel>>
    @POST("api/getBookShelfList") fun getBookShelfList(@Body body: ListParams): Observable<List<BookSimpleModel>>
    @POST("api/initBookShelf") fun initBookShelf(@Body body: Map<String, Any>): Observable<String>
    /**
     * The only map body typed by its values; with wildcards suppressed it reaches Retrofit as
     * Map<String, List<Long>>.
     */
    @POST("api/removeBookShelf") fun removeBookShelf(@Body body: Map<String, List<Long>>): Observable<String>
    @POST("api/masterLog") fun masterLog(@Body body: Map<String, Any>): Observable<List<MasterLogModel>>
    @POST("api/wallet") fun wallet(@Body body: Map<String, Any>): Observable<WalletInfoModel>
    @POST("api/getUserInfo") fun getUserInfo(@Body body: Map<String, Any>): Observable<UserInfo>
    /**
     * channelType travels as an Int inside Map<String, Any>, so Gson writes it as a JSON number.
     */
    @POST("api/bannerInfos") fun bannerInfos(@Body body: Map<String, Any>): Observable<MutableList<BannerModel>>
}
