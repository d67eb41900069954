/*
 * Writes AccountInfo entities through a store cursor. put() sends the eleven string fields in
 * three chained collect calls, each field tagged with a property id cached from AccountInfo_, and
 * then writes the id the store returns back onto the entity. The nested Factory lets AccountInfo_
 * create new cursors for a transaction.
 */
package com.lanvalio.comment.app.model.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AccountInfoCursor extends Cursor<AccountInfo> {
    private static final AccountInfo_.AccountInfoIdGetter ID_GETTER = AccountInfo_.__ID_GETTER;

    /**
     * Property ids read once from AccountInfo_ when the class loads; put() tags each string slot
     * with one of these.
     */
    private final static int __ID_phone = AccountInfo_.phone.id;
    private final static int __ID_password = AccountInfo_.password.id;
    private final static int __ID_qq_uid = AccountInfo_.qq_uid.id;
    private final static int __ID_qq_name = AccountInfo_.qq_name.id;
    private final static int __ID_qq_avatar = AccountInfo_.qq_avatar.id;
    private final static int __ID_wx_uid = AccountInfo_.wx_uid.id;
    private final static int __ID_wx_name = AccountInfo_.wx_name.id;
    private final static int __ID_wx_avatar = AccountInfo_.wx_avatar.id;
    private final static int __ID_wb_uid = AccountInfo_.wb_uid.id;
    private final static int __ID_wb_name = AccountInfo_.wb_name.id;
    private final static int __ID_wb_avatar = AccountInfo_.wb_avatar.id;

    public AccountInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AccountInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts the given entity in the database; the id it gets is then assigned to the entity. */
    @Override
    public final long put(AccountInfo entity) {
        String phone = entity.phone;
        // A null string is sent with property id 0 in place of its real id, so that slot carries
        // no value; the same test applies to every field below.
        int __id1 = phone != null ? __ID_phone : 0;
        String password = entity.password;
        int __id2 = password != null ? __ID_password : 0;
        String qq_uid = entity.qq_uid;
        int __id3 = qq_uid != null ? __ID_qq_uid : 0;
        String qq_name = entity.qq_name;
        int __id4 = qq_name != null ? __ID_qq_name : 0;
                // First of three chained calls, flagged PUT_FLAG_FIRST; the fields go out four,
                // then four, then three, and the calls must stay in this order.
                collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, phone, __id2, password, __id3, qq_uid, __id4, qq_name);
        String qq_avatar = entity.qq_avatar;
        int __id5 = qq_avatar != null ? __ID_qq_avatar : 0;
        String wx_uid = entity.wx_uid;
        int __id6 = wx_uid != null ? __ID_wx_uid : 0;
        String wx_name = entity.wx_name;
        int __id7 = wx_name != null ? __ID_wx_name : 0;
        String wx_avatar = entity.wx_avatar;
        int __id8 = wx_avatar != null ? __ID_wx_avatar : 0;
                collect400000(cursor, 0, 0, __id5, qq_avatar, __id6, wx_uid, __id7, wx_name, __id8, wx_avatar);
        String wb_uid = entity.wb_uid;
        int __id9 = wb_uid != null ? __ID_wb_uid : 0;
        String wb_name = entity.wb_name;
        int __id10 = wb_name != null ? __ID_wb_name : 0;
        String wb_avatar = entity.wb_avatar;
        int __id11 = wb_avatar != null ? __ID_wb_avatar : 0;
        // The final call, flagged PUT_FLAG_COMPLETE, passes entity.id and the last three strings,
        // with all remaining slots zeroed, and returns the id the store used.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id9, wb_uid, __id10, wb_name, __id11, wb_avatar,
                0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Written back so the entity object holds the id under which it was stored.
        entity.id = __assignedId;
        return __assignedId;
    }
    @Internal
    static final class Factory implements CursorFactory<AccountInfo> {
        @Override
        public Cursor<AccountInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AccountInfoCursor(tx, cursor, boxStore);
        }
    }
}
