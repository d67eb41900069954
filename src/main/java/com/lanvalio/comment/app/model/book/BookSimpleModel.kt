/*
 * A book entity that ObjectBox persists; its list and nested fields pass through converters into
 * single string columns, and its @Transient fields are kept in memory only.
 */
package com.lanvalio.comment.app.model.book

import com.lanvalio.comment.app.model.base.ShareDataModel
import com.lanvalio.comment.app.model.type.SearchType
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

/**
 * A book as the server lists it, and as the shelf stores it (the server's id is the stored id).
 */
@Entity
class BookSimpleModel : SearchType {
    /**
     * Assignable, so a put keeps the id already on the object instead of the store generating one.
     */
    @Id(assignable = true)
    @JvmField
    var id: Long = 0
    @JvmField
    var bookName: String? = null
    @JvmField
    var coverImage: String? = null
    @JvmField
    var bookDesc: String? = null
    @JvmField
    var wordCount: Long? = null
    @JvmField
    var author: String? = null
    @JvmField
    var isFinish: Int? = null
    /**
     * The whole tag list is stored as one string column through TagsConverter.
     */
    @Convert(converter = TagsConverter::class, dbType = String::class)
    @JvmField
    var tags: List<BookTag>? = null
    @JvmField
    var inShelf: Int? = null
    @JvmField
    var chapterId: Long? = null
    @JvmField
    var pageNumber: Int? = null
    @JvmField
    var chapterCount: Int? = null
    @JvmField
    var updateTime: Long? = null
    @JvmField
    var chapterNumber: Int? = null
    /**
     * The chapter list, like shareMsgVO below, becomes a single string column.
     */
    @Convert(converter = ChaptersConverter::class, dbType = String::class)
    @JvmField
    var chapterList: List<Chapters>? = null
    @Convert(converter = ShareDataModelConverter::class, dbType = String::class)
    @JvmField
    var shareMsgVO: ShareDataModel? = null
    /**
     * isSystem, time and money are non-null and default to 0, unlike the nullable fields above.
     */
    @JvmField
    var isSystem: Int = 0
    @JvmField
    var time: Int = 0
    @JvmField
    var money: Double = 0.0

    @Transient
    var copyRight: String? = null
    /** Shelf edit mode and selection, on screen only. */
    @Transient
    var isEdit: Boolean = false
    @Transient
    var isSelected: Boolean = false
}
