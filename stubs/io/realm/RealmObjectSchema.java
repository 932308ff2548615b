// Stand-in for Realm's RealmObjectSchema: the fields of one stored class.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    final Map<String, Class<?>> fields = new LinkedHashMap<>();

    public RealmObjectSchema addField(String fieldName, Class<?> type) {
        if (fields.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists: " + fieldName);
        // Any class is accepted as a type; Realm rejects field types it cannot store with
        // IllegalArgumentException.
        fields.put(fieldName, type);
        return this;
    }
}
