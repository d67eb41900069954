// Stand-in for ObjectBox 1.x io.objectbox.Box: one entity's objects in memory, by id, in insertion order.
// put runs the generated cursor, whose collect… values are what is stored (an id of 0 gets the next id);
// reads rebuild the entity from those values (converters applied), through its all-properties constructor,
// or its no-argument constructor and fields.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Map<Long, Map<Integer, Object>> rows = new LinkedHashMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public synchronized long put(T entity) {
        return info.getCursorFactory().createCursor(new Transaction(), 0, store).put(entity);
    }

    synchronized long store(long id, Map<Integer, Object> values) {
        // Any nonzero id is accepted here and raises the sequence. ObjectBox, unless the id is
        // marked assignable, rejects a new object whose id is at or above its id sequence and
        // expects 0 for inserts.
        if (id == 0) id = ++lastId;
        else lastId = Math.max(lastId, id);
        rows.put(id, values);
        return id;
    }

    public synchronized T get(long id) {
        Map<Integer, Object> row = rows.get(id);
        return row == null ? null : read(id, row);
    }

    public List<T> getAll() {
        // Rows come back in insertion order, so ids put out of order come back out of order.
        // ObjectBox returns getAll in ascending id order.
        return find(row -> true, 0, 0);
    }

    public synchronized void remove(long id) {
        rows.remove(id);
    }

    public synchronized void removeAll() {
        rows.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The objects whose stored values match, in insertion order, from offset; limit 0 = all. */
    @Internal
    public synchronized List<T> find(Predicate<Map<Integer, Object>> condition, long offset, long limit) {
        List<T> found = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : rows.entrySet()) {
            if (limit > 0 && found.size() == limit) break;
            if (condition.test(row.getValue()) && offset-- <= 0) found.add(read(row.getKey(), row.getValue()));
        }
        return found;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private T read(long id, Map<Integer, Object> row) {
        Property[] properties = info.getAllProperties();
        Object[] values = new Object[properties.length];
        Class<?>[] types = new Class<?>[properties.length];
        try {
            for (int i = 0; i < properties.length; i++) {
                Property p = properties[i];
                Object value = p.primaryKey ? id : row.get(p.id);
                types[i] = p.type;
                if (p.converterClass != null) {
                    types[i] = p.customType;
                    if (value != null) {
                        PropertyConverter converter = (PropertyConverter) p.converterClass.getDeclaredConstructor().newInstance();
                        value = converter.convertToEntityProperty(value);
                    }
                }
                values[i] = value;
            }
            Class<T> c = info.getEntityClass();
            try {
                return c.getDeclaredConstructor(types).newInstance(values);
            } catch (NoSuchMethodException noAllPropertiesConstructor) {
                T entity = c.getDeclaredConstructor().newInstance();
                for (int i = 0; i < properties.length; i++) {
                    Field f = c.getDeclaredField(properties[i].name);
                    f.setAccessible(true);
                    f.set(entity, values[i]);
                }
                return entity;
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read " + info.getEntityName() + " " + id, e);
        }
    }
}
