// Stand-in for ObjectBox 1.x io.objectbox.Cursor: the generated cursors pass an entity's values through the
// collect… calls (property id + value, id 0 = slot unused); the values are gathered from PUT_FLAG_FIRST to
// PUT_FLAG_COMPLETE, kept in each property's own type, and stored in the Box under the id passed with COMPLETE.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private final Map<Integer, Class<?>> types = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        for (Property p : entityInfo.getAllProperties()) types.put(p.id, p.type);
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /**
     * The cursor argument is ignored here and the values go into this object's own map. In
     * ObjectBox these collect methods are native and the argument is the handle of the native
     * cursor.
     */
    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idInt1, int valueInt1,
                                 int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat, float valueFloat, int idDouble, double valueDouble) {
        if ((flags & PUT_FLAG_FIRST) != 0) values.clear();
        collect(idStr1, valueStr1);
        collect(idStr2, valueStr2);
        collect(idStr3, valueStr3);
        collect(idBytes, valueBytes);
        collect(idLong1, valueLong1);
        collect(idLong2, valueLong2);
        collect(idLong3, valueLong3);
        collect(idInt1, valueInt1);
        collect(idInt2, valueInt2);
        collect(idInt3, valueInt3);
        collect(idFloat, valueFloat);
        collect(idDouble, valueDouble);
        return complete(keyIfComplete, flags);
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        if ((flags & PUT_FLAG_FIRST) != 0) values.clear();
        collect(idStr1, valueStr1);
        collect(idStr2, valueStr2);
        collect(idStr3, valueStr3);
        collect(idStr4, valueStr4);
        return complete(keyIfComplete, flags);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        if ((flags & PUT_FLAG_FIRST) != 0) values.clear();
        collect(idLong1, valueLong1);
        collect(idLong2, valueLong2);
        collect(idLong3, valueLong3);
        collect(idLong4, valueLong4);
        return complete(keyIfComplete, flags);
    }

    /** Keeps a value in its property's type: slots are wider than fields (an int in a long slot, a boolean as 1/0). */
    private void collect(int propertyId, Object value) {
        if (propertyId == 0) return;
        Class<?> type = types.get(propertyId);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == boolean.class || type == Boolean.class) value = n.longValue() != 0;
            else if (type == int.class || type == Integer.class) value = n.intValue();
            else if (type == long.class || type == Long.class) value = n.longValue();
            else if (type == float.class || type == Float.class) value = n.floatValue();
            else if (type == double.class || type == Double.class) value = n.doubleValue();
        }
        values.put(propertyId, value);
    }

    private long complete(long key, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        // The transaction is not used, so the row lands in the Box at once. ObjectBox writes
        // within the transaction and keeps the row only when it is committed.
        return boxStoreForEntities.boxFor(entityInfo.getEntityClass()).store(key, new HashMap<>(values));
    }
}
