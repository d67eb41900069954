/*
 * Describes the SearchKey entity to ObjectBox: its store name, entity id 4, its two properties,
 * and the hooks for reading ids and creating cursors. Every getter returns one of the static
 * constants, so __INSTANCE and the public static fields always give the same data.
 */
package com.lanvalio.comment.app.model.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SearchKey_ implements EntityInfo<SearchKey> {
    public static final String __DB_NAME = "SearchKey";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "SearchKey";

    public static final Class<SearchKey> __ENTITY_CLASS = SearchKey.class;

    public static final CursorFactory<SearchKey> __CURSOR_FACTORY = new SearchKeyCursor.Factory();

    @Internal
    static final SearchKeyIdGetter __ID_GETTER = new SearchKeyIdGetter();

    /**
     * The Property arguments are ordinal, property id, Java type, field name, the id flag and the
     * database name. The id flag is true only here, and ordinal 0 matches this property's index in
     * __ALL_PROPERTIES.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property searchKey = new Property(1, 2, String.class, "searchKey");

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            searchKey
    };

    public final static Property __ID_PROPERTY = id;

    public final static SearchKey_ __INSTANCE = new SearchKey_();

    @Override
    public Class<SearchKey> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<SearchKey> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchKey> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class SearchKeyIdGetter implements IdGetter<SearchKey> {
        /**
         * Reads the field directly, so passing a null object throws NullPointerException.
         */
        public long getId(SearchKey object) {
            return object.id;
        }
    }
}
