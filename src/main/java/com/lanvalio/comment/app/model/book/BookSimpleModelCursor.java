/*
 * Writes BookSimpleModel objects into an ObjectBox box by splitting each object's properties
 * across three native collect calls on the same cursor handle. The property ids come from
 * BookSimpleModel_, and three converters turn the tag list, chapter list and share data into
 * Strings before they are sent. The first call is flagged PUT_FLAG_FIRST and the last
 * PUT_FLAG_COMPLETE, so the calls must stay in that order. Only the last call returns the id,
 * which is written back onto the entity. The nested Factory is how the library builds one of these
 * cursors for a transaction.
 */
package com.lanvalio.comment.app.model.book;

import com.lanvalio.comment.app.model.base.ShareDataModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * This class is intended to be used internally by ObjectBox only.
 */
public final class BookSimpleModelCursor extends Cursor<BookSimpleModel> {
    /**
     * Each constant holds the Property's id field, not its position in the property list, so
     * __ID_bookDesc is 15 while bookDesc sits at index 3.
     */
    private final static BookSimpleModel_.BookSimpleModelIdGetter ID_GETTER = BookSimpleModel_.__ID_GETTER;
    private final static int __ID_bookName = BookSimpleModel_.bookName.id;
    private final static int __ID_coverImage = BookSimpleModel_.coverImage.id;
    private final static int __ID_bookDesc = BookSimpleModel_.bookDesc.id;
    private final static int __ID_wordCount = BookSimpleModel_.wordCount.id;
    private final static int __ID_author = BookSimpleModel_.author.id;
    private final static int __ID_isFinish = BookSimpleModel_.isFinish.id;
    private final static int __ID_tags = BookSimpleModel_.tags.id;
    private final static int __ID_inShelf = BookSimpleModel_.inShelf.id;
    private final static int __ID_chapterId = BookSimpleModel_.chapterId.id;
    private final static int __ID_pageNumber = BookSimpleModel_.pageNumber.id;
    private final static int __ID_chapterCount = BookSimpleModel_.chapterCount.id;
    private final static int __ID_updateTime = BookSimpleModel_.updateTime.id;
    private final static int __ID_chapterNumber = BookSimpleModel_.chapterNumber.id;
    private final static int __ID_chapterList = BookSimpleModel_.chapterList.id;
    private final static int __ID_shareMsgVO = BookSimpleModel_.shareMsgVO.id;
    private final static int __ID_isSystem = BookSimpleModel_.isSystem.id;
    private final static int __ID_time = BookSimpleModel_.time.id;
    private final static int __ID_money = BookSimpleModel_.money.id;

    /**
     * These converter instances belong to this cursor and are reused by every put it performs.
     */
    private final TagsConverter tagsConverter = new TagsConverter();
    private final ChaptersConverter chapterListConverter = new ChaptersConverter();
    private final ShareDataModelConverter shareMsgVOConverter = new ShareDataModelConverter();

    public BookSimpleModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BookSimpleModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BookSimpleModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BookSimpleModel entity) {
        // A null reference property gets property id 0, which makes the collect call skip that
        // value; for example, a null bookName leaves __id1 at 0, so the bookName slot is not
        // written.
        String bookName = entity.bookName;
        int __id1 = bookName != null ? __ID_bookName : 0;
        String coverImage = entity.coverImage;
        int __id2 = coverImage != null ? __ID_coverImage : 0;
        String bookDesc = entity.bookDesc;
        int __id3 = bookDesc != null ? __ID_bookDesc : 0;
        String author = entity.author;
        int __id4 = author != null ? __ID_author : 0;

        // Opens the put with the four String properties; the key argument is 0 here because
        // entity.id is passed only in the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, bookName, __id2, coverImage, __id3, bookDesc, __id4, author);

        List<BookTag> tags = entity.tags;
        int __id18 = tags != null ? __ID_tags : 0;
        List<Chapters> chapterList = entity.chapterList;
        int __id10 = chapterList != null ? __ID_chapterList : 0;
        ShareDataModel shareMsgVO = entity.shareMsgVO;
        int __id14 = shareMsgVO != null ? __ID_shareMsgVO : 0;
        Long wordCount = entity.wordCount;
        int __id16 = wordCount != null ? __ID_wordCount : 0;
        Long chapterId = entity.chapterId;
        int __id20 = chapterId != null ? __ID_chapterId : 0;
        Long updateTime = entity.updateTime;
        int __id8 = updateTime != null ? __ID_updateTime : 0;
        Integer isFinish = entity.isFinish;
        int __id17 = isFinish != null ? __ID_isFinish : 0;
        Integer inShelf = entity.inShelf;
        int __id19 = inShelf != null ? __ID_inShelf : 0;
        Integer pageNumber = entity.pageNumber;
        int __id5 = pageNumber != null ? __ID_pageNumber : 0;

        // Each converter runs only for a non-null value, so none of them receives null from this
        // method.
        String tagsValue = __id18 != 0 ? tagsConverter.convertToDatabaseValue(tags) : null;
        String chapterListValue = __id10 != 0 ? chapterListConverter.convertToDatabaseValue(chapterList) : null;
        String shareMsgVOValue = __id14 != 0 ? shareMsgVOConverter.convertToDatabaseValue(shareMsgVO) : null;

        // The middle batch carries the converted Strings and the boxed numbers, each guarded the
        // same way with a 0 value when skipped. The pairs passed as id 0 with null or 0.0F fill
        // unused slots, and money, being a primitive, is always written.
        collect313311(cursor, 0, 0, __id18, tagsValue, __id10, chapterListValue, __id14, shareMsgVOValue, 0, null, __id16, __id16 != 0 ? wordCount : 0, __id20, __id20 != 0 ? chapterId : 0, __id8, __id8 != 0 ? updateTime : 0, __id17, __id17 != 0 ? isFinish : 0, __id19, __id19 != 0 ? inShelf : 0, __id5, __id5 != 0 ? pageNumber : 0, 0, 0.0F, __ID_money, entity.money);

        Integer chapterCount = entity.chapterCount;
        int __id11 = chapterCount != null ? __ID_chapterCount : 0;
        Integer chapterNumber = entity.chapterNumber;
        int __id13 = chapterNumber != null ? __ID_chapterNumber : 0;

        // The final batch carries entity.id and PUT_FLAG_COMPLETE; with an id of 0, ObjectBox
        // assigns a new one. The returned id is stored back so that a later put of the same object
        // updates it rather than inserting it again.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE, __id11, __id11 != 0 ? chapterCount : 0, __id13, __id13 != 0 ? chapterNumber : 0, __ID_isSystem, entity.isSystem, __ID_time, entity.time);
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Referenced by BookSimpleModel_.__CURSOR_FACTORY; it only wraps the transaction and native
     * cursor handle in a new BookSimpleModelCursor.
     */
    @Internal
    static final class Factory implements CursorFactory<BookSimpleModel> {
        @Override
        public Cursor<BookSimpleModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BookSimpleModelCursor(tx, cursor, boxStore);
        }
    }
}
