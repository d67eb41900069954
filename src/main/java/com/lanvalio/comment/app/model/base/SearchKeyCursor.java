/*
 * Writes SearchKey entities through a store cursor: put() sends the single searchKey string in one
 * collect call and stores the returned id on the entity, and the nested Factory builds cursors for
 * a transaction.
 */
package com.lanvalio.comment.app.model.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SearchKeyCursor extends Cursor<SearchKey> {
    /**
     * These fully qualified names refer to the same-package SearchKey_ class.
     */
    private static final com.lanvalio.comment.app.model.base.SearchKey_.SearchKeyIdGetter ID_GETTER = com.lanvalio.comment.app.model.base.SearchKey_.__ID_GETTER;
    private final static int __ID_searchKey = com.lanvalio.comment.app.model.base.SearchKey_.searchKey.id;

    public SearchKeyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, com.lanvalio.comment.app.model.base.SearchKey_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SearchKey entity) {
        return ID_GETTER.getId(entity);
    }
    /** Puts the given entity in the database; the id it gets is then assigned to the entity. */
    @Override
    public final long put(SearchKey entity) {
        String searchKey = entity.searchKey;
        // A null searchKey is sent with id 0, so the slot carries no value.
        int __id1 = searchKey != null ? __ID_searchKey : 0;

        // A single call flagged both FIRST and COMPLETE; the unused slots are zero or null.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, searchKey, 0, null, 0, null,
                0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Written back so the entity holds the id under which it was stored.
        entity.id = __assignedId;
        return __assignedId;
    }
    @Internal
    static final class Factory implements CursorFactory<SearchKey> {
        @Override
        public Cursor<SearchKey> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchKeyCursor(tx, cursor, boxStore);
        }
    }
}
