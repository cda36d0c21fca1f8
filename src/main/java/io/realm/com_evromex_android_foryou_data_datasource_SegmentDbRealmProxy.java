/*
 * Maps SegmentDb, keyed by the string primary key cluster and holding a string list cohorts, onto
 * a Realm table row. A proxy instance reads and writes its row through proxyState and columnInfo,
 * which are filled from the thread-local object context. The constructor therefore needs that
 * context set first, and the creation paths here set it just before `new` and clear it right
 * after. The static methods turn plain objects or JSON into rows. copyOrUpdate picks update or
 * copy by primary-key lookup, while insert and insertOrUpdate write rows directly and record each
 * object's key in a cache. createDetachedCopy goes the other way and builds an unmanaged copy of a
 * managed object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.foryou.data.datasource.SegmentDb;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy extends com.evromex.android.foryou.data.datasource.SegmentDb
    implements RealmObjectProxy, com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface {

    /**
     * Holds the table column keys for cluster and cohorts, resolved once from the schema, so
     * accessors can address row cells without name lookups.
     */
    static final class SegmentDbColumnInfo extends ColumnInfo {
        long clusterColKey;
        long cohortsColKey;

        SegmentDbColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of two matches the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SegmentDb");
            // Each key is looked up by property name in the SegmentDb object schema; the same name
            // is passed as both the Java and internal name.
            this.clusterColKey = addColumnDetails("cluster", "cluster", objectSchemaInfo);
            this.cohortsColKey = addColumnDetails("cohorts", "cohorts", objectSchemaInfo);
        }

        SegmentDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The base constructor does not know this subclass's fields, so both column keys are
            // copied explicitly after it runs.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SegmentDbColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SegmentDbColumnInfo src = (SegmentDbColumnInfo) rawSrc;
            final SegmentDbColumnInfo dst = (SegmentDbColumnInfo) rawDst;
            dst.clusterColKey = src.clusterColKey;
            dst.cohortsColKey = src.cohortsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; null until the object has been bound to a row.
     */
    private SegmentDbColumnInfo columnInfo;
    private ProxyState<com.evromex.android.foryou.data.datasource.SegmentDb> proxyState;
    /**
     * Lazily created wrapper for the cohorts native list, reused by later realmGet$cohorts calls
     * on this proxy.
     */
    private RealmList<java.lang.String> cohortsRealmList;

    /**
     * proxyState must already be set by realm$injectObjectContext before this body runs, or this
     * line throws NullPointerException; construction ends here, after which setters write to the
     * row.
     */
    com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early makes injection idempotent, so a second call cannot rebind an already
        // bound proxy to whatever context is current.
        if (this.proxyState != null) {
            return;
        }

        // The context must have been filled by the caller just before construction; it supplies
        // the realm, the row, column info, whether default values apply, and excluded field names.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SegmentDbColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.evromex.android.foryou.data.datasource.SegmentDb>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$cluster() {
        // Reading a closed or wrong-thread Realm fails here rather than in native code.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clusterColKey);
    }

    public void realmSet$cluster(String value) {
        // Setters called during construction, such as field initializers, are swallowed; any call
        // after construction always throws because the primary key is fixed once the row exists.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'cluster' cannot be changed after object was created.");
    }

    public RealmList<String> realmGet$cohorts() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (cohortsRealmList != null) {
            return cohortsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.cohortsColKey, RealmFieldType.STRING_LIST);
            cohortsRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return cohortsRealmList;
        }
    }

    public void realmSet$cohorts(RealmList<String> value) {
        // During construction a default cohorts value is written only when defaults are accepted
        // and cohorts is not excluded. For example, JSON import excludes cohorts when the JSON
        // carries it, so no default is written and then overwritten.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("cohorts")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.cohortsColKey, RealmFieldType.STRING_LIST);
        // The row's list is cleared first, so a set replaces rather than appends; passing null
        // leaves the list empty instead of removing it.
        osList.removeAll();
        if (value == null) {
            return;
        }

        // Null elements are stored as null entries, so list length and positions match the input.
        for (java.lang.String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }

    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static SegmentDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SegmentDbColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SegmentDb";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SegmentDb";
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Registers the SegmentDb class with capacity for two persisted properties and no computed
        // ones, matching the two properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SegmentDb", false, 2, 0);
        // cluster is registered as the primary key, which the lookups in the import and insert
        // methods rely on.
        builder.addPersistedProperty("", "cluster", RealmFieldType.STRING, true, false, true);
        builder.addPersistedValueListProperty("", "cohorts", RealmFieldType.STRING_LIST, false);
        return builder.build();
    }

    /**
     * Builds or updates a managed SegmentDb from a JSON object. With update set, an existing row
     * with the same cluster is reused; otherwise a new row is created with that key, and cohorts
     * is written afterwards on both paths.
     */
    public static SegmentDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(com.evromex.android.foryou.data.datasource.SegmentDb.class);
            long pkColumnKey = ((SegmentDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foryou.data.datasource.SegmentDb.class)).clusterColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null for cluster skips the lookup, so rowIndex stays NO_MATCH and a new
            // object is created.
            if (!json.isNull("cluster")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("cluster"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context points at the found row so the constructor binds to it. The
                    // finally block clears the context even if construction throws, so it cannot
                    // leak into a later construction on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.evromex.android.foryou.data.datasource.SegmentDb.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding cohorts stops the constructor from writing a default list that the JSON
            // value would replace at the end.
            if (json.has("cohorts")) {
                excludeFields.add("cohorts");
            }
            if (json.has("cluster")) {
                // A present but null cluster is passed as a null primary key, whereas a missing
                // cluster key is rejected below.
                if (json.isNull("cluster")) {
                    obj = (io.realm.com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy) realm.createObjectInternal(com.evromex.android.foryou.data.datasource.SegmentDb.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy) realm.createObjectInternal(com.evromex.android.foryou.data.datasource.SegmentDb.class, json.getString("cluster"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cluster'.");
            }
        }

        // Runs for both the found and the newly created object, so cohorts comes from the JSON in
        // either case.
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$cohorts(), json, "cohorts", update);
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged SegmentDb, then stores it with
     * copyToRealmOrUpdate, so a row with the same cluster is updated. Unknown names are skipped;
     * for example, {"cluster":"a","x":1} sets only cluster.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static SegmentDb createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.evromex.android.foryou.data.datasource.SegmentDb obj = new com.evromex.android.foryou.data.datasource.SegmentDb();
        final com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface objProxy = (com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cluster")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();

                    objProxy.realmSet$cluster(null);

                } else {

                    objProxy.realmSet$cluster((String) reader.nextString());

                }
                // The flag is set for a null value as well, so only a missing cluster name
                // triggers the exception below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("cohorts")) {

                objProxy.realmSet$cohorts(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));

            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been consumed, so the reader ends past the
        // closing brace even when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cluster'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    static com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The constructor reads this context, so set must come before `new`, and clear right after
        // so later constructions on this thread do not reuse it.
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(com.evromex.android.foryou.data.datasource.SegmentDb.class), false, Collections.<String>emptyList());
        io.realm.com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy obj = new io.realm.com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed SegmentDb for object in realm. A live object already in this Realm is
     * returned as is; otherwise the object is updated onto an existing row with the same cluster
     * or copied into a new row.
     */
    public static SegmentDb copyOrUpdate(Realm realm, SegmentDbColumnInfo columnInfo, SegmentDb object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied or updated, even when they come
        // from the same Realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are tied to their thread, so a source from another thread is
                // rejected before any write.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked")
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SegmentDb) cachedRealmObject;
        }

        SegmentDb realmObject = null;
        boolean canUpdate = update;
        // With update requested, a missing row with that cluster turns the call into a plain copy;
        // a found row gets a proxy bound to it.
        if (canUpdate) {
            Table table = realm.getTable(com.evromex.android.foryou.data.datasource.SegmentDb.class);
            long pkColumnKey = columnInfo.clusterColKey;
            long rowIndex = table.findFirstString(pkColumnKey, object.realmGet$cluster());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy();
                    // The proxy is cached before update runs, matching the order used by copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static SegmentDb copy(Realm realm, SegmentDbColumnInfo columnInfo, SegmentDb newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked")
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SegmentDb) cachedRealmObject;
        }

        Table table = realm.getTable(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        // flags are passed on to the builder, which uses them when the row is written.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.clusterColKey, ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) newObject).realmGet$cluster());
        builder.addStringList(columnInfo.cohortsColKey, ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) newObject).realmGet$cohorts());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching after creation lets later lookups in the same operation reuse this copy instead
        // of inserting a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts object as a new row and returns its object key. An object already managed by this
     * Realm returns its own key without any write. An existing row with the same cluster throws a
     * duplicate primary-key exception.
     */
    public static long insert(Realm realm, SegmentDb object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        long tableNativePtr = table.getNativePtr();
        SegmentDbColumnInfo columnInfo = (SegmentDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        long pkColumnKey = columnInfo.clusterColKey;
        String primaryKeyValue = ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) object).realmGet$cluster();
        long rowIndex = Table.NO_MATCH;
        // A null cluster is never searched for, so it goes straight to row creation with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the key lets callers working through a graph detect objects already written.
        cache.put(object, rowIndex);
        RealmList<java.lang.String> cohortsList = ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) object).realmGet$cohorts();
        // The row is new, so its list starts empty and items are only appended; null items become
        // null entries.
        if (cohortsList != null) {
            OsList cohortsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cohortsColKey);
            for (java.lang.String cohortsItem : cohortsList) {
                if (cohortsItem == null) {
                    cohortsOsList.addNull();
                } else {
                    cohortsOsList.addString(cohortsItem);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Objects already in the cache are skipped, and objects already managed
     * by this Realm are only recorded under their existing key. Every other object gets a new row,
     * and a duplicate cluster throws partway through the batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        long tableNativePtr = table.getNativePtr();
        SegmentDbColumnInfo columnInfo = (SegmentDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        long pkColumnKey = columnInfo.clusterColKey;
        SegmentDb object = null;
        while (objects.hasNext()) {
            object = (SegmentDb) objects.next();
            // An object seen earlier in the iteration, or in a previous call sharing this cache,
            // is not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) object).realmGet$cluster();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmList<java.lang.String> cohortsList = ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) object).realmGet$cohorts();
                if (cohortsList != null) {
                    OsList cohortsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cohortsColKey);
                    for (java.lang.String cohortsItem : cohortsList) {
                        if (cohortsItem == null) {
                            cohortsOsList.addNull();
                        } else {
                            cohortsOsList.addString(cohortsItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same cluster is reused instead of rejected, and its cohorts
     * list is replaced with the object's list.
     */
    public static long insertOrUpdate(Realm realm, SegmentDb object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        long tableNativePtr = table.getNativePtr();
        SegmentDbColumnInfo columnInfo = (SegmentDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        long pkColumnKey = columnInfo.clusterColKey;
        String primaryKeyValue = ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) object).realmGet$cluster();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing row is created; a found row keeps its object key, so references to it
        // stay valid.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        OsList cohortsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cohortsColKey);
        // Clearing before refilling makes the stored list equal to the object's list; a null list
        // leaves it empty.
        cohortsOsList.removeAll();
        RealmList<java.lang.String> cohortsList = ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) object).realmGet$cohorts();
        if (cohortsList != null) {
            for (java.lang.String cohortsItem : cohortsList) {
                if (cohortsItem == null) {
                    cohortsOsList.addNull();
                } else {
                    cohortsOsList.addString(cohortsItem);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache skipping as the batch insert. Each
     * remaining object either reuses the row with its cluster or gets a new one, and its cohorts
     * list is replaced.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        long tableNativePtr = table.getNativePtr();
        SegmentDbColumnInfo columnInfo = (SegmentDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        long pkColumnKey = columnInfo.clusterColKey;
        SegmentDb object = null;
        while (objects.hasNext()) {
            object = (SegmentDb) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) object).realmGet$cluster();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                OsList cohortsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cohortsColKey);
                cohortsOsList.removeAll();
                RealmList<java.lang.String> cohortsList = ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) object).realmGet$cohorts();
                if (cohortsList != null) {
                    for (java.lang.String cohortsItem : cohortsList) {
                        if (cohortsItem == null) {
                            cohortsOsList.addNull();
                        } else {
                            cohortsOsList.addString(cohortsItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, up to maxDepth levels. For example,
     * currentDepth 3 with maxDepth 2 returns null.
     */
    public static com.evromex.android.foryou.data.datasource.SegmentDb createDetachedCopy(com.evromex.android.foryou.data.datasource.SegmentDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.evromex.android.foryou.data.datasource.SegmentDb unmanagedObject;
        // The first visit creates the copy and records the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new com.evromex.android.foryou.data.datasource.SegmentDb();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.evromex.android.foryou.data.datasource.SegmentDb)cachedObject.object;
            }
            unmanagedObject = (com.evromex.android.foryou.data.datasource.SegmentDb)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface unmanagedCopy = (com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) unmanagedObject;
        com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface realmSource = (com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$cluster(realmSource.realmGet$cluster());

        // Deep copy of cohorts
        unmanagedCopy.realmSet$cohorts(new RealmList<java.lang.String>());
        unmanagedCopy.realmGet$cohorts().addAll(realmSource.realmGet$cohorts());

        return unmanagedObject;
    }

    /**
     * Writes newObject's field values onto the existing row with the same primary key and returns
     * the proxy already bound to it. Both fields are always written, so the row's cohorts becomes
     * newObject's list.
     */
    static com.evromex.android.foryou.data.datasource.SegmentDb update(Realm realm, SegmentDbColumnInfo columnInfo, com.evromex.android.foryou.data.datasource.SegmentDb realmObject, com.evromex.android.foryou.data.datasource.SegmentDb newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.evromex.android.foryou.data.datasource.SegmentDb.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.clusterColKey, ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) newObject).realmGet$cluster());
        builder.addStringList(columnInfo.cohortsColKey, ((com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface) newObject).realmGet$cohorts());

        // Writes the builder's values onto the row found by the primary key instead of creating a
        // new row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object yields "Invalid object" instead of failing on the row read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SegmentDb = proxy[");
        stringBuilder.append("{cluster:");
        stringBuilder.append(realmGet$cluster());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cohorts:");
        // Only the list size is printed. For cluster "a" with three cohorts the result is
        // "SegmentDb = proxy[{cluster:a},{cohorts:RealmList<String>[3]}]".
        stringBuilder.append("RealmList<String>[").append(realmGet$cohorts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key, all of which equals also compares, so
     * equal proxies get equal hashes. The 64-bit key is folded by XOR of its high and low halves;
     * for example, key 5 adds 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal; an unmanaged SegmentDb never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy aSegmentDb = (com_evromex_android_foryou_data_datasource_SegmentDbRealmProxy)o;

        BaseRealm otherRealm = aSegmentDb.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Proxies from different Realm files are unequal even when the table and key match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Check `isFrozen()` to rule out detached objects. Detached objects has an invalid Realm path.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // The same row seen at different Realm versions, such as a frozen snapshot against a live
        // object, compares unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSegmentDb.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within one file, version and table, the object key identifies the row.
        if (proxyState.getRow$realm().getObjectKey() != aSegmentDb.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
