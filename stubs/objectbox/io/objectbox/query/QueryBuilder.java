// Stand-in for ObjectBox 1.x io.objectbox.query.QueryBuilder: conditions on stored values, all of which must hold.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    private final Box<T> box;
    private Predicate<Map<Integer, Object>> condition = row -> true;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property property, boolean value) {
        condition = condition.and(row -> Boolean.valueOf(value).equals(row.get(property.id)));
        return this;
    }

    /** Whole-value match, ignoring case (the default string order). */
    public QueryBuilder<T> equal(Property property, String value) {
        condition = condition.and(row -> value.equalsIgnoreCase((String) row.get(property.id)));
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition);
    }
}
