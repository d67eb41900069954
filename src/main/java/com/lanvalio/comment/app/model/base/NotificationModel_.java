/*
 * Describes the NotificationModel entity to ObjectBox as the EntityInfo singleton __INSTANCE that
 * MyObjectBox registers, supplying its names, entity id 5, four Property constants, the id getter
 * and the cursor factory. The ids here must stay equal to those declared for NotificationModel in
 * MyObjectBox.
 */
package com.lanvalio.comment.app.model.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NotificationModel_ implements EntityInfo<NotificationModel> {
    public static final String __DB_NAME = "NotificationModel";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "NotificationModel";
    public static final Class<NotificationModel> __ENTITY_CLASS = NotificationModel.class;
    public static final CursorFactory<NotificationModel> __CURSOR_FACTORY = new NotificationModelCursor.Factory();
    @Internal
    static final NotificationModelIdGetter __ID_GETTER = new NotificationModelIdGetter();

    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    /**
     * Position and id differ: time sits at position 1 but carries property id 5, matching
     * MyObjectBox, while hasRead and extrasInfo keep ids 2 and 3.
     */
    public final static Property time = new Property(1, 5, long.class, "time");
    public final static Property hasRead = new Property(2, 2, boolean.class, "hasRead");
    /**
     * Stored as a String column; the extra arguments name MessageModelConverter and the
     * MessageModel field type, which NotificationModelCursor applies when writing.
     */
    public final static Property extrasInfo = new Property(3, 3, String.class, "extrasInfo", false, "extrasInfo", MessageModelConverter.class, MessageModel.class);
    /**
     * Order follows each Property's first argument, 0 to 3, not its id.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{id, time, hasRead, extrasInfo,};
    public final static Property __ID_PROPERTY = id;
    public final static NotificationModel_ __INSTANCE = new NotificationModel_();

    @Override
    public Class<NotificationModel> getEntityClass() {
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
    public IdGetter<NotificationModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NotificationModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class NotificationModelIdGetter implements IdGetter<NotificationModel> {
        @Override
        public long getId(NotificationModel object) {
            // Used by NotificationModelCursor.getId.
            return object.id;
        }
    }
}
