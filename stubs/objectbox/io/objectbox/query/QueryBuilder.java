// Stand-in for ObjectBox 1.x io.objectbox.query.QueryBuilder: conditions on stored values, all of which must hold.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Locale;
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

    /** Substring match, ignoring case (the default string order). */
    public QueryBuilder<T> contains(Property property, String value) {
        String part = value.toLowerCase(Locale.ROOT);
        condition = condition.and(row -> row.get(property.id) instanceof String
                && ((String) row.get(property.id)).toLowerCase(Locale.ROOT).contains(part));
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition);
    }
}
