/*
 * Describes the BookSimpleModel entity to ObjectBox: its name, its entity id, every stored
 * property, how to read an object's id and how to build its cursor. Each Property pairs an
 * ordinal, its index in __ALL_PROPERTIES, with a property id that BookSimpleModelCursor uses for
 * writes. The getters simply hand these static values back. The class holds no per-instance state
 * and is reached through __INSTANCE.
 */
package com.lanvalio.comment.app.model.book;

import com.lanvalio.comment.app.model.base.ShareDataModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class BookSimpleModel_ implements EntityInfo<BookSimpleModel> {

    public static final String __DB_NAME = "BookSimpleModel";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "BookSimpleModel";

    public static final Class<BookSimpleModel> __ENTITY_CLASS = BookSimpleModel.class;

    /**
     * Returned by getCursorFactory; each createCursor call on it builds a fresh
     * BookSimpleModelCursor.
     */
    public static final CursorFactory<BookSimpleModel> __CURSOR_FACTORY = new BookSimpleModelCursor.Factory();

    @Internal
    static final BookSimpleModelIdGetter __ID_GETTER = new BookSimpleModelIdGetter();

    public final static BookSimpleModel_ __INSTANCE = new BookSimpleModel_();

    /**
     * The first argument is the ordinal and the second the property id; true marks this as the id
     * property, stored as a long under the name "id".
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property bookName = new Property(1, 2, String.class, "bookName");

    public final static Property coverImage = new Property(2, 3, String.class, "coverImage");

    /**
     * Ordinals run 0 to 18 in declaration order while the property ids do not; bookDesc is ordinal
     * 3 but id 15, and BookSimpleModelCursor keys its writes on the id.
     */
    public final static Property bookDesc = new Property(3, 15, String.class, "bookDesc");

    public final static Property wordCount = new Property(4, 16, Long.class, "wordCount");

    public final static Property author = new Property(5, 7, String.class, "author");

    public final static Property isFinish = new Property(6, 17, Integer.class, "isFinish");

    /**
     * Stored as a String column, with TagsConverter mapping it to and from the List held on the
     * entity; chapterList and shareMsgVO follow the same pattern with their own converters.
     */
    public final static Property tags = new Property(7, 18, String.class, "tags", false, "tags", TagsConverter.class, List.class);

    public final static Property inShelf = new Property(8, 19, Integer.class, "inShelf");

    public final static Property chapterId = new Property(9, 20, Long.class, "chapterId");

    public final static Property pageNumber = new Property(10, 5, Integer.class, "pageNumber");

    public final static Property chapterCount = new Property(11, 11, Integer.class, "chapterCount");

    public final static Property updateTime = new Property(12, 8, Long.class, "updateTime");

    public final static Property chapterNumber = new Property(13, 9, Integer.class, "chapterNumber");

    public final static Property chapterList = new Property(14, 10, String.class, "chapterList", false, "chapterList", ChaptersConverter.class, List.class);

    public final static Property shareMsgVO = new Property(15, 14, String.class, "shareMsgVO", false, "shareMsgVO", ShareDataModelConverter.class, ShareDataModel.class);

    /**
     * isSystem, time and money use primitive types, so unlike the boxed properties they have no
     * null case and the cursor always writes them.
     */
    public final static Property isSystem = new Property(16, 12, int.class, "isSystem");

    public final static Property time = new Property(17, 21, int.class, "time");

    public final static Property money = new Property(18, 22, double.class, "money");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BookSimpleModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BookSimpleModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BookSimpleModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id field directly; BookSimpleModelCursor.getId delegates here.
     */
    @Internal
    static final class BookSimpleModelIdGetter implements IdGetter<BookSimpleModel> {
        @Override
        public long getId(BookSimpleModel object) {
            return object.id;
        }
    }

    /**
     * These two are declared after every Property field because static fields initialize in
     * textual order; if they were moved above those fields, they would capture null references.
     */
    public final static Property __ID_PROPERTY = id;

    /**
     * The order must match each Property's ordinal, so entry i is the property created with
     * ordinal i.
     */
    public final static Property[] __ALL_PROPERTIES = {
        id,
        bookName,
        coverImage,
        bookDesc,
        wordCount,
        author,
        isFinish,
        tags,
        inShelf,
        chapterId,
        pageNumber,
        chapterCount,
        updateTime,
        chapterNumber,
        chapterList,
        shareMsgVO,
        isSystem,
        time,
        money
    };

}
