// Stand-in for ObjectBox 1.x io.objectbox.Property: one stored property of an entity, as the generated *_ files declare it.
package io.objectbox;

public class Property {
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean primaryKey;
    public final String dbName;
    public final Class<?> converterClass;
    public final Class<?> customType;

    public Property(int ordinal, int id, Class<?> type, String name) {
        this(ordinal, id, type, name, false, name, null, null);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean primaryKey, String dbName) {
        this(ordinal, id, type, name, primaryKey, dbName, null, null);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean primaryKey, String dbName,
                    Class<?> converterClass, Class<?> customType) {
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }
}
