// Stand-in for Realm Java's io.realm.RealmObjectSchema (Realm's native core cannot load on this
// JVM): the fields of one class of a DynamicRealm and its rows. A new field gets its default value
// in every row (null when nullable; 0, false or "" when required). See README "Stand-ins".
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    private final List<DynamicRealmObject> rows = new ArrayList<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        List<FieldAttribute> given = Arrays.asList(attributes);
        // INDEXED is accepted but changes nothing here, where Realm Java builds a search index for
        // the field.
        boolean isKey = given.contains(FieldAttribute.PRIMARY_KEY);
        if (isKey && primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        addFieldInfo(fieldName, new FieldInfo(fieldType, null, false, fieldType.isPrimitive() || given.contains(FieldAttribute.REQUIRED)));
        if (isKey) {
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addFieldInfo(fieldName, new FieldInfo(null, objectSchema.getClassName(), false, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addFieldInfo(fieldName, new FieldInfo(null, objectSchema.getClassName(), true, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return addFieldInfo(fieldName, new FieldInfo(primitiveType, null, true, false));
    }

    private RealmObjectSchema addFieldInfo(String fieldName, FieldInfo info) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, info);
        for (DynamicRealmObject row : rows) {
            row.values.put(fieldName, info.defaultValue());
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (fields.remove(fieldName) == null) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject row : rows) {
            row.values.remove(fieldName);
        }
        return this;
    }

    /** A field made required has its null values replaced by the default. */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        FieldInfo info = info(fieldName);
        if (info.list || info.linkedClass != null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of a list or object type cannot be required.");
        }
        info.required = required;
        if (required) {
            for (DynamicRealmObject row : rows) {
                if (row.values.get(fieldName) == null) {
                    row.values.put(fieldName, info.defaultValue());
                }
            }
        }
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    /** Runs function on every row of this class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : new ArrayList<>(rows)) {
            function.apply(row);
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean isRequired(String fieldName) {
        return info(fieldName).required;
    }

    public boolean isNullable(String fieldName) {
        FieldInfo info = info(fieldName);
        return !info.required && !info.list;
    }

    public boolean isPrimaryKey(String fieldName) {
        info(fieldName);
        return fieldName.equals(primaryKey);
    }

    public Set<String> getFieldNames() {
        return fields.keySet();
    }

    FieldInfo info(String fieldName) {
        FieldInfo info = fields.get(fieldName);
        if (info == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in '" + className + "'.");
        }
        return info;
    }

    DynamicRealmObject createRow(Object primaryKeyValue) {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " has no primary key.");
        }
        for (DynamicRealmObject row : rows) {
            // Keys are compared with Objects.equals, with no numeric coercion: an existing key of
            // Integer 1 does not clash with a new key of Long 1L, so both rows are kept. A real
            // clash throws IllegalArgumentException here, where Realm Java throws
            // RealmPrimaryKeyConstraintException, so a catch written for one will not see the
            // other.
            if (Objects.equals(row.values.get(primaryKey), primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        DynamicRealmObject row = new DynamicRealmObject(this);
        for (Map.Entry<String, FieldInfo> field : fields.entrySet()) {
            row.values.put(field.getKey(), field.getValue().defaultValue());
        }
        row.values.put(primaryKey, primaryKeyValue);
        rows.add(row);
        return row;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    static final class FieldInfo {
        final Class<?> type;
        final String linkedClass;
        final boolean list;
        boolean required;

        FieldInfo(Class<?> type, String linkedClass, boolean list, boolean required) {
            this.type = type;
            this.linkedClass = linkedClass;
            this.list = list;
            this.required = required;
        }

        Object defaultValue() {
            if (list) {
                return new RealmList<>();
            }
            if (!required || type == null) {
                return null;
            }
            if (type == String.class) {
                return "";
            }
            if (type == boolean.class || type == Boolean.class) {
                return false;
            }
            if (type == Date.class) {
                return new Date(0);
            }
            if (type == double.class || type == Double.class) {
                return 0.0;
            }
            if (type == float.class || type == Float.class) {
                return 0f;
            }
            if (type == long.class || type == Long.class) {
                return 0L;
            }
            if (type == int.class || type == Integer.class) {
                return 0;
            }
            // Any other required type, such as short or byte, gets null here, though Realm Java
            // fills a required field with a non-null default.
            return null;
        }
    }
}
