/*
 * Maps KeyValueDb objects onto rows of a table whose string column "key" is the primary key and
 * whose string column "value" is required. Static insert and insertOrUpdate methods write fields
 * straight into native table rows. copyOrUpdate, copy and update go through OsObjectBuilder
 * instead, and the JSON entry points feed into those same creation paths. A proxy instance is
 * bound to one row: realm$injectObjectContext copies the realm, row and column keys from the
 * thread-local object context. Every place that constructs a proxy therefore sets that context
 * first and clears it afterwards. KeyValueDbColumnInfo resolves the column keys once per schema,
 * and all accessors and writers read them from it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.foundation.data.keyvalue.KeyValueDb;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy extends KeyValueDb implements RealmObjectProxy, com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxyInterface {
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this proxy's row, filled in by realm$injectObjectContext and read by every
     * getter and setter below.
     */
    private KeyValueDbColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. The accessors dereference it without a
     * check, so they only work on an injected proxy.
     */
    private ProxyState<KeyValueDb> proxyState;

    /**
     * Writes one object as a new row and returns its object key, recording object to key in cache.
     * A duplicate key throws instead of overwriting.
     */
    public static long insert(Realm realm, KeyValueDb object, Map<RealmModel, Long> cache) {
        long objKey;
        // A live proxy that already belongs to a realm with the same path is already stored, so
        // its existing key is returned and nothing is written.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(KeyValueDb.class);
        long tableNativePtr = table.getNativePtr();
        KeyValueDbColumnInfo columnInfo = (KeyValueDbColumnInfo) realm.getSchema().getColumnInfo(KeyValueDb.class);
        long keyColKey = columnInfo.keyColKey;
        String realmGet$key = object.realmGet$key();
        // A null key skips the lookup and goes straight to row creation with a null primary key.
        // -1 is the lookup's "not found" result.
        if (realmGet$key != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, keyColKey, realmGet$key);
        } else {
            objKey = -1;
        }
        if (objKey == -1) {
            objKey = OsObject.createRowWithPrimaryKey(table, keyColKey, realmGet$key);
        } else {
            // An existing row with the same key is an error here. This is the only difference in
            // key handling from insertOrUpdate.
            Table.throwDuplicatePrimaryKeyException(realmGet$key);
        }
        // The mapping is recorded before the value column is written, so cache holds the row key
        // even for a row whose value is never set.
        cache.put(object, Long.valueOf(objKey));
        String realmGet$value = object.realmGet$value();
        // A null value writes nothing, so a freshly created row keeps whatever the column holds by
        // default.
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueColKey, objKey, realmGet$value, false);
        }
        return objKey;
    }

    /**
     * Same steps as insert, except that a found row is reused rather than rejected, and the value
     * column is always written. Even null is written, so the stored value always ends up matching
     * the object.
     */
    public static long insertOrUpdate(Realm realm, KeyValueDb object, Map<RealmModel, Long> cache) {
        long objKey;
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(KeyValueDb.class);
        long tableNativePtr = table.getNativePtr();
        KeyValueDbColumnInfo columnInfo = (KeyValueDbColumnInfo) realm.getSchema().getColumnInfo(KeyValueDb.class);
        long keyColKey = columnInfo.keyColKey;
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, keyColKey, realmGet$key);
        } else {
            objKey = -1;
        }
        if (objKey == -1) {
            objKey = OsObject.createRowWithPrimaryKey(table, keyColKey, realmGet$key);
        }
        cache.put(object, Long.valueOf(objKey));
        String realmGet$value = object.realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueColKey, objKey, realmGet$value, false);
        } else {
            // Writing null explicitly clears any value left from an earlier write of the same key.
            Table.nativeSetNull(tableNativePtr, columnInfo.valueColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert. The table pointer and column keys are fetched once for the whole
     * iterator. Objects already in cache are skipped, so an object repeated in the iterator is
     * written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long objKey;
        Table table = realm.getTable(KeyValueDb.class);
        long tableNativePtr = table.getNativePtr();
        KeyValueDbColumnInfo columnInfo = (KeyValueDbColumnInfo) realm.getSchema().getColumnInfo(KeyValueDb.class);
        long keyColKey = columnInfo.keyColKey;
        while (objects.hasNext()) {
            KeyValueDb object = (KeyValueDb) objects.next();
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Same-realm proxies are only recorded in cache, so later lookups of that
                        // object resolve to its existing row.
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        continue;
                    }
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, keyColKey, realmGet$key);
                } else {
                    objKey = -1;
                }
                if (objKey == -1) {
                    objKey = OsObject.createRowWithPrimaryKey(table, keyColKey, realmGet$key);
                } else {
                    // One duplicate key aborts the loop by throwing. Rows created for earlier
                    // objects in the iterator are not undone here.
                    Table.throwDuplicatePrimaryKeyException(realmGet$key);
                }
                cache.put(object, Long.valueOf(objKey));
                String realmGet$value = object.realmGet$value();
                if (realmGet$value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.valueColKey, objKey, realmGet$value, false);
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate: rows with a matching key are overwritten, and the value column
     * is written or nulled for every new object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long objKey;
        Table table = realm.getTable(KeyValueDb.class);
        long tableNativePtr = table.getNativePtr();
        KeyValueDbColumnInfo columnInfo = (KeyValueDbColumnInfo) realm.getSchema().getColumnInfo(KeyValueDb.class);
        long keyColKey = columnInfo.keyColKey;
        while (objects.hasNext()) {
            KeyValueDb object = (KeyValueDb) objects.next();
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        continue;
                    }
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, keyColKey, realmGet$key);
                } else {
                    objKey = -1;
                }
                if (objKey == -1) {
                    objKey = OsObject.createRowWithPrimaryKey(table, keyColKey, realmGet$key);
                }
                cache.put(object, Long.valueOf(objKey));
                String realmGet$value = object.realmGet$value();
                if (realmGet$value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.valueColKey, objKey, realmGet$value, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.valueColKey, objKey, false);
                }
            }
        }
    }

    /**
     * proxyState must already be non-null when this body runs. realm$injectObjectContext is what
     * sets it, which is why every constructor call here is preceded by objectContext.set.
     */
    com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Only the first call binds the proxy, so a later call cannot rebind it to another row. The
     * context values are copied into proxyState so the caller can clear the thread-local right
     * after construction.
     */
    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (KeyValueDbColumnInfo) context.getColumnInfo();
        ProxyState<KeyValueDb> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Reads the key from the bound row after checkIfValid has checked the owning realm.
     */
    @Override // com.evromex.android.foundation.data.keyvalue.KeyValueDb, io.realm.com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxyInterface
    public String realmGet$key() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.keyColKey);
    }

    /**
     * While the proxy is still under construction the call is ignored. After that it always
     * throws, because the primary key of an existing row is fixed.
     */
    @Override // com.evromex.android.foundation.data.keyvalue.KeyValueDb, io.realm.com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxyInterface
    public void realmSet$key(String value) {
        if (this.proxyState.isUnderConstruction()) {
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    @Override // com.evromex.android.foundation.data.keyvalue.KeyValueDb, io.realm.com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxyInterface
    public String realmGet$value() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.valueColKey);
    }

    /**
     * There are three paths. A finished proxy writes straight to its row. A proxy under
     * construction with default values accepted writes through the table with the default flag
     * true. A proxy under construction without that permission ignores the call. Null is rejected
     * on both writing paths because the column is required.
     */
    @Override // com.evromex.android.foundation.data.keyvalue.KeyValueDb, io.realm.com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxyInterface
    public void realmSet$value(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.valueColKey, value);
        } else if (!this.proxyState.getAcceptDefaultValue$realm()) {
        } else {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            }
            // Writing through the table by object key with the default flag set marks this as a
            // default value, unlike the plain row write above.
            row.getTable().setString(this.columnInfo.valueColKey, row.getObjectKey(), value, true);
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for the two properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "KeyValueDb", false, 2, 0);
        // The booleans mark "key" as the primary key and both properties as required. This matches
        // the setters rejecting null for "value".
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "value", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Called with the schema in use, so column keys are looked up by name from that schema rather
     * than assumed.
     */
    public static KeyValueDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KeyValueDbColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "KeyValueDb";
    }

    /**
     * With update set, an existing row whose key equals the JSON "key" is bound to a new proxy.
     * Otherwise, or when no row matches, a row is created. A missing "key" member throws, while a
     * JSON null key creates a row with a null key. An absent "value" leaves the column untouched,
     * and a JSON null "value" reaches realmSet$value(null), which throws.
     */
    public static KeyValueDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(KeyValueDb.class);
            long pkColumnKey = ((KeyValueDbColumnInfo) realm.getSchema().getColumnInfo(KeyValueDb.class)).keyColKey;
            long rowIndex = -1;
            if (!json.isNull("key")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("key"));
            }
            if (rowIndex != -1) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context has to be set before the constructor reads it. The finally
                    // clears it even if construction fails, so no stale row is left on this
                    // thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(KeyValueDb.class), false, Collections.emptyList());
                    obj = new com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or no row matched, so creation happens only on
        // those paths.
        if (obj == null) {
            if (!json.has("key")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
            if (json.isNull("key")) {
                obj = (com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy) realm.createObjectInternal(KeyValueDb.class, null, true, Collections.emptyList());
            } else {
                obj = (com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy) realm.createObjectInternal(KeyValueDb.class, json.getString("key"), true, Collections.emptyList());
            }
        }
        if (json.has("value")) {
            if (json.isNull("value")) {
                obj.realmSet$value(null);
            } else {
                obj.realmSet$value(json.getString("value"));
            }
        }
        return obj;
    }

    /**
     * Reads the whole JSON object into an unmanaged KeyValueDb, skipping unknown members, and then
     * stores it with copyToRealmOrUpdate. The key check runs only after the reader has consumed
     * the object, so a missing key still leaves the stream past the closing brace.
     */
    @TargetApi(11)
    public static KeyValueDb createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        KeyValueDb obj = new KeyValueDb();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$key(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$key(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("value")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$value(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$value(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (jsonHasPrimaryKey) {
            return realm.copyToRealmOrUpdate(obj);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
    }

    /**
     * Returns a managed object for object. A proxy from another thread is rejected. A proxy
     * already in a realm with the same path is returned as-is, and a cached copy is reused. With
     * update, a row with the same key is overwritten through update. Without update, or when no
     * row matches, a new row is made through copy.
     */
    public static KeyValueDb copyOrUpdate(Realm realm, KeyValueDbColumnInfo columnInfo, KeyValueDb object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache check comes after the thread and path checks, so an object already managed
        // here is never looked up in cache.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KeyValueDb) cachedRealmObject;
        }
        com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (update) {
            Table table = realm.getTable(KeyValueDb.class);
            long pkColumnKey = columnInfo.keyColKey;
            long rowIndex = table.findFirstString(pkColumnKey, object.realmGet$key());
            if (rowIndex != -1) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy();
                    // The proxy is cached before its fields are rewritten, so a later call for the
                    // same object within this import gets this proxy back.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No matching row means there is nothing to update, so the object falls through to
                // copy as a new row.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Binds a fresh proxy to an existing row. Unlike the lookups above, the clear here is not in a
     * finally, so it runs only if construction returns normally.
     */
    static com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(KeyValueDb.class), false, Collections.emptyList());
        com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy obj = new com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Creates a new row holding both fields of newObject and returns a proxy bound to it. The
     * cache check first makes repeated calls for one object return the same proxy rather than
     * adding a second row.
     */
    public static KeyValueDb copy(Realm realm, KeyValueDbColumnInfo columnInfo, KeyValueDb newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (KeyValueDb) cachedRealmObject;
        }
        Table table = realm.getTable(KeyValueDb.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.keyColKey, newObject.realmGet$key());
        builder.addString(columnInfo.valueColKey, newObject.realmGet$value());
        com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes both fields of newObject over the existing row that has the same key. realmObject is
     * returned unchanged because it is already bound to that row and reads through to the new
     * values.
     */
    static KeyValueDb update(Realm realm, KeyValueDbColumnInfo columnInfo, KeyValueDb realmObject, KeyValueDb newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(KeyValueDb.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.keyColKey, newObject.realmGet$key());
        builder.addString(columnInfo.valueColKey, newObject.realmGet$value());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Builds an unmanaged copy of realmObject, reusing copies recorded in cache by depth. Example:
     * with maxDepth 1, a call at depth 2 returns null. An object cached at minDepth 3 and reached
     * again at depth 1 reuses that copy, lowers minDepth to 1 and refills its fields. Reached
     * again at depth 4, the cached copy is returned untouched.
     */
    public static KeyValueDb createDetachedCopy(KeyValueDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        KeyValueDb unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            if (currentDepth < cachedObject.minDepth) {
                unmanagedObject = (KeyValueDb) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            } else {
                return (KeyValueDb) cachedObject.object;
            }
        } else {
            unmanagedObject = new KeyValueDb();
            // The copy is cached before its fields are filled, so the same row reached again
            // during one detach maps to this single instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        unmanagedObject.realmSet$value(realmObject.realmGet$value());
        return unmanagedObject;
    }

    @Override // java.lang.Object
    public String toString() {
        // An invalid object cannot read its row, so a fixed text is returned instead of calling
        // the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("KeyValueDb = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Mixes path, table name and object key with the 17/31 scheme. For example, 17*31 = 527
        // starts the sum, and an object key of 5 contributes (5 >>> 32) ^ 5 = 5. The result agrees
        // with equals, since equal proxies share all three inputs.
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getObjectKey();
        return (((((17 * 31) + (realmName != null ? realmName.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy aKeyValueDb = (com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy) o;
        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aKeyValueDb.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        } else if (otherPath != null) {
            return false;
        }
        // A frozen and a live realm, or two realms at different versions, may show different
        // contents for the same object key, so such proxies count as different.
        if (realm.isFrozen() != otherRealm.isFrozen() || !realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aKeyValueDb.proxyState.getRow$realm().getTable().getName();
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        } else if (otherTableName != null) {
            return false;
        }
        return this.proxyState.getRow$realm().getObjectKey() == aKeyValueDb.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Holds the column keys for "key" and "value", looked up by name in a given schema. These keys
     * are what the native reads and writes above are indexed by.
     */
    static final class KeyValueDbColumnInfo extends ColumnInfo {
        long keyColKey;
        long valueColKey;

        KeyValueDbColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to super matches the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("KeyValueDb");
            this.keyColKey = addColumnDetails("key", "key", objectSchemaInfo);
            this.valueColKey = addColumnDetails("value", "value", objectSchemaInfo);
        }

        /**
         * Creates a copy with the given mutability. copy(src, this) fills in the two column keys,
         * which the superclass constructor does not know about.
         */
        KeyValueDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final ColumnInfo copy(boolean mutable) {
            return new KeyValueDbColumnInfo(this, mutable);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be KeyValueDbColumnInfo, otherwise the cast throws
            // ClassCastException.
            KeyValueDbColumnInfo src = (KeyValueDbColumnInfo) rawSrc;
            KeyValueDbColumnInfo dst = (KeyValueDbColumnInfo) rawDst;
            dst.keyColKey = src.keyColKey;
            dst.valueColKey = src.valueColKey;
        }
    }

    /**
     * The table's internal name, the same text getSimpleClassName returns and the schema lookups
     * use.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "KeyValueDb";
    }
}
