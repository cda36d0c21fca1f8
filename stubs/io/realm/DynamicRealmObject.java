// Stand-in for Realm Java's io.realm.DynamicRealmObject (Realm's native core cannot load on this
// JVM): one row of a DynamicRealm, its values by field name. See README "Stand-ins".
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicRealmObject {
    private final RealmObjectSchema schema;
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
    }

    public Object get(String fieldName) {
        schema.info(fieldName);
        return values.get(fieldName);
    }

    public String getString(String fieldName) {
        return (String) get(fieldName);
    }

    public long getLong(String fieldName) {
        Object value = get(fieldName);
        if (value == null) {
            throw new IllegalStateException("Field '" + fieldName + "' is null.");
        }
        return ((Number) value).longValue();
    }

    public void set(String fieldName, Object value) {
        if (value == null && schema.info(fieldName).required) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is required and cannot be null.");
        }
        schema.info(fieldName);
        values.put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }
}
