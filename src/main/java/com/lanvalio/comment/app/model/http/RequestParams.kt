package com.lanvalio.comment.app.model.http

/*
 * Request bodies sent as JSON (field names are the JSON keys); see the API contract.
 */

data class ListParams(val currentPage: Int, val pageLimit: Int)

data class ResponseVersion(val platForm: String, val version: String)

/** loginType 5 phone + SMS code, 2 WeChat, 3 Sina, 4 QQ; password is the MD5 hex of the plain one. */
data class ResonseLogin(
    val loginType: Int,
    val phone: String?,
    val phoneCode: String?,
    val password: String?,
    val accessToken: String?,
    val uid: String?,
    val openId: String?,
    val invitationCode: String?
)

/** source = MD5 of bookId + salt + now, now the same ms timestamp. */
data class ChapterResponse(val bookId: Long, val chapterNumber: Int, val source: String, val now: Long)

/** totalNumber is the page size (the whole catalogue when it is the chapter count); orderType 2 = descending. */
data class ChapterListResponse(
    val bookId: Long,
    val currentPage: Int = 1,
    val totalNumber: Int,
    val orderType: Int? = null
)

data class ReadInfoResponse(val bookId: Long, val readTim: Long, val chapterId: Long)

data class CateListResponse(val cateType: Int, val channelType: Int)

data class ClassifyBookListResponse(val classifyId: Long, val currentPage: Int, val pageLimit: Int)

data class CateBookListResponse(val cateId: Long, val cateType: Int, val currentPage: Int, val pageLimit: Int)

/** flag 1: related books of a book (detail, last page); 0: popular books of the same type. */
data class RelateRecomBooksResponse<T>(val bookId: T, val flag: Int, val currentPage: Int, val pageLimit: Int)

data class CompleteListReponse(val channelType: Int, val currentPage: Int, val pageLimit: Int)

data class SearchResponse(val keyWord: String, val currentPage: Int, val pageLimit: Int)

data class ChannelSettingResponse(val type: Int)

data class RecommendClassifieResponse(val channelType: Int, val currentPage: Int, val pageLimit: Int)
