/*
 * Writes NotificationModel entities through a store cursor in one collect call. It converts the
 * MessageModel in extrasInfo to a string on the way and stores the returned id back on the entity.
 */
package com.lanvalio.comment.app.model.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class NotificationModelCursor extends Cursor<NotificationModel> {
    private static final NotificationModel_.NotificationModelIdGetter ID_GETTER = NotificationModel_.__ID_GETTER;

    private final static int __ID_time = NotificationModel_.time.id;
    private final static int __ID_hasRead = NotificationModel_.hasRead.id;
    private final static int __ID_extrasInfo = NotificationModel_.extrasInfo.id;

    /**
     * One converter per cursor instance, used only when extrasInfo is non-null.
     */
    private final MessageModelConverter extrasInfoConverter = new MessageModelConverter();

    public NotificationModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotificationModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NotificationModel entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts the given entity in the database; the id it gets is then assigned to the entity. */
    @Override
    public final long put(NotificationModel entity) {
        MessageModel extrasInfo = entity.extrasInfo;
        int __id3 = extrasInfo != null ? __ID_extrasInfo : 0;
        // A null extrasInfo yields id 0 and a null string, so the converter is never called with
        // null.
        String extrasInfo_entity = __id3 != 0 ? extrasInfoConverter.convertToDatabaseValue(extrasInfo) : null;

        // One string and two scalars fit in a single call, hence both the FIRST and COMPLETE
        // flags; time and hasRead always carry their ids, with hasRead sent as 1 or 0.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, extrasInfo_entity, 0, null, 0, null,
                0, null, __ID_time, entity.time,
                __ID_hasRead, entity.hasRead ? 1 : 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }


    @Internal
    static final class Factory implements CursorFactory<NotificationModel> {
        @Override
        public Cursor<NotificationModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NotificationModelCursor(tx, cursor, boxStore);
        }
    }
}
