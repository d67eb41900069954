/*
 * Describes the AccountInfo entity to ObjectBox: its names, entity id, Property constants, id
 * getter and cursor factory, all exposed through the EntityInfo methods of the singleton
 * __INSTANCE that MyObjectBox registers. AccountInfoCursor reads its property ids from the
 * constants here, so they must stay equal to the ids declared for AccountInfo in MyObjectBox.
 */
package com.lanvalio.comment.app.model.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AccountInfo_ implements EntityInfo<AccountInfo> {

    public static final String __DB_NAME = "AccountInfo";
    /**
     * Equals the entity id given to AccountInfo in MyObjectBox.getModel().
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "AccountInfo";
    public static final Class<AccountInfo> __ENTITY_CLASS = AccountInfo.class;
    public static final CursorFactory<AccountInfo> __CURSOR_FACTORY = new AccountInfoCursor.Factory();
    @Internal
    static final AccountInfoIdGetter __ID_GETTER = new AccountInfoIdGetter();

    /**
     * The arguments are position in __ALL_PROPERTIES, property id, Java type and name; the extra
     * true and "id" arguments appear only on this property, which __ID_PROPERTY also points to.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property phone = new Property(1, 2, String.class, "phone");

    public final static Property password = new Property(2, 3, String.class, "password");

    public final static Property qq_uid = new Property(3, 4, String.class, "qq_uid");

    public final static Property qq_name = new Property(4, 5, String.class, "qq_name");

    public final static Property qq_avatar = new Property(5, 6, String.class, "qq_avatar");

    public final static Property wx_uid = new Property(6, 7, String.class, "wx_uid");

    public final static Property wx_name = new Property(7, 8, String.class, "wx_name");

    public final static Property wx_avatar = new Property(8, 9, String.class, "wx_avatar");

    public final static Property wb_uid = new Property(9, 10, String.class, "wb_uid");

    public final static Property wb_name = new Property(10, 11, String.class, "wb_name");

    public final static Property wb_avatar = new Property(11, 12, String.class, "wb_avatar");


    /**
     * Entry order matches each Property's first constructor argument, 0 through 11.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{id, phone, password, qq_uid, qq_name, qq_avatar, wx_uid, wx_name, wx_avatar, wb_uid, wb_name, wb_avatar,};

    public final static Property __ID_PROPERTY = id;
    /**
     * A single shared instance; every getter returns a static field, so any instance would answer
     * the same.
     */
    public final static AccountInfo_ __INSTANCE = new AccountInfo_();

    @Override
    public Class<AccountInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AccountInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AccountInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AccountInfoIdGetter implements IdGetter<AccountInfo> {
        @Override
        public long getId(AccountInfo object) {
            // Reads the id field directly; AccountInfoCursor.getId delegates here.
            return object.id;
        }
    }

}
