// Stand-in for ObjectBox 1.x io.objectbox.query.Query: runs its conditions on the box at each find, in insertion order.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> condition;

    Query(Box<T> box, Predicate<Map<Integer, Object>> condition) {
        this.box = box;
        this.condition = condition;
    }

    public List<T> find() {
        return box.find(condition, 0, 0);
    }

    /** Skips offset matches and returns at most limit of the rest (0 = no limit). */
    public List<T> find(long offset, long limit) {
        return box.find(condition, offset, limit);
    }

    public T findFirst() {
        List<T> first = box.find(condition, 0, 1);
        return first.isEmpty() ? null : first.get(0);
    }
}
