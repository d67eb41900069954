// Stand-in for ObjectBox 1.x io.objectbox.BoxStoreBuilder: collects the entity infos and builds an in-memory
// BoxStore (the property numbers come from the EntityInfos; the model bytes and a files directory are not needed).
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    /** The Android context locates the store's files; the in-memory store has none. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(entities);
    }
}
