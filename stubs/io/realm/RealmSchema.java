// Stand-in for Realm's RealmSchema: the stored class names and their fields.
package io.realm;

import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes;

    RealmSchema(Realm.Store store) {
        classes = store.schema();
    }

    public RealmObjectSchema rename(String oldName, String newName) {
        if (!classes.containsKey(oldName)) throw new IllegalArgumentException("Cannot rename class because it doesn't exist: " + oldName);
        if (classes.containsKey(newName)) throw new IllegalArgumentException("Class already exists: " + newName);
        RealmObjectSchema schema = classes.remove(oldName);
        classes.put(newName, schema);
        return schema;
    }

    public RealmObjectSchema create(String name) {
        if (classes.containsKey(name)) throw new IllegalArgumentException("Class already exists: " + name);
        RealmObjectSchema schema = new RealmObjectSchema();
        classes.put(name, schema);
        return schema;
    }

    public RealmObjectSchema get(String name) {
        return classes.get(name);
    }
}
