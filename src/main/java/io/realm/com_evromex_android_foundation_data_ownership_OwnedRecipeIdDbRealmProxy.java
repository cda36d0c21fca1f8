/*
 * Maps the OwnedRecipeIdDb model onto a Realm table with one column, recipeId, which is its string
 * primary key. Static helpers build the expected schema and resolve that column's key at runtime.
 * copyOrUpdate, copy, update, insert and insertOrUpdate move objects into a Realm: they look up
 * the primary key and then either reuse the matching row or create a new one. A managed proxy is
 * built through the thread-local BaseRealm.objectContext: the caller sets the realm, row and
 * column info, constructs the proxy, and clears the context afterwards, while
 * realm$injectObjectContext copies those values into the proxy's state. Every copy and insert path
 * records its results in a cache that the caller supplies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one table row: reads go through proxyState to the row, and the primary key
 * cannot be written once construction is finished.
 */
public class com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy extends OwnedRecipeIdDb
    implements RealmObjectProxy, com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxyInterface {

  /**
   * Holds the runtime column key for recipeId, so reads and writes address the column by key
   * instead of looking it up by name.
   */
  static final class OwnedRecipeIdDbColumnInfo extends ColumnInfo {
    long recipeIdColKey;

    OwnedRecipeIdDbColumnInfo(OsSchemaInfo schemaInfo) {
      // Capacity of one, matching the single persisted property.
      super(1);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OwnedRecipeIdDb");
      // The Java field name and the internal column name are both "recipeId"; the returned key is
      // what the getter and builders use.
      this.recipeIdColKey = addColumnDetails("recipeId", "recipeId", objectSchemaInfo);
    }

    /**
     * Builds an independent copy; the base class receives the mutable flag, and copy then
     * transfers the column key.
     */
    OwnedRecipeIdDbColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutableColumns) {
      return new OwnedRecipeIdDbColumnInfo(this, mutableColumns);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final OwnedRecipeIdDbColumnInfo src = (OwnedRecipeIdDbColumnInfo) rawSrc;
      final OwnedRecipeIdDbColumnInfo dst = (OwnedRecipeIdDbColumnInfo) rawDst;
      // The only state beyond the base class is this one key, so copying it completes the copy.
      dst.recipeIdColKey = src.recipeIdColKey;
    }
  }

  private static final String NO_ALIAS = "";
  /**
   * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both fields stay null until realm$injectObjectContext fills them from the thread-local
   * context.
   */
  private OwnedRecipeIdDbColumnInfo columnInfo;
  private ProxyState<OwnedRecipeIdDb> proxyState;

  com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy() {
    // After this call, realmSet$recipeId stops ignoring writes and throws instead.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returns early on a second call, so an existing state is never replaced.
    if (this.proxyState != null) {
      return;
    }

    // Reads the values that newProxyInstance, copyOrUpdate or createOrUpdateUsingJsonObject placed
    // in the context just before constructing the proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (OwnedRecipeIdDbColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<OwnedRecipeIdDb>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public String realmGet$recipeId() {
    // Fails before the row is touched if the owning Realm can no longer be used here.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipeIdColKey);
  }

  public void realmSet$recipeId(String value) {
    // Lets construction-time assignments through silently, because the row's key is already set
    // when it is created.
    if (proxyState.isUnderConstruction()) {
      // While the object is being constructed, do nothing.
      return;
    }

    proxyState.getRealm$realm().checkIfValid();

    // Reached for every write after construction, even one that repeats the current value, because
    // a primary key is fixed once the row exists.
    throw new RealmException("Primary key field 'recipeId' cannot be changed after object was created.");
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    // Combines the realm path, the table name and the 64-bit object key; the XOR with the shifted
    // key folds the high half into an int, so key 5 contributes 5.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @SuppressWarnings("ArrayToString")
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class check means a plain unmanaged OwnedRecipeIdDb never equals a proxy, even if
    // the ids match.
    if (o == null || getClass() != o.getClass()) return false;

    com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy aOwnedRecipeIdDb = (com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy)o;

    final BaseRealm otherProxyState = aOwnedRecipeIdDb.proxyState.getRealm$realm();
    final BaseRealm currentProxyState = this.proxyState.getRealm$realm();
    // Compare the Realm paths, frozen state and versions.
    if (currentProxyState.getPath() != null ? !currentProxyState.getPath().equals(otherProxyState.getPath()) : otherProxyState.getPath() != null) {
      return false;
    }
    if (currentProxyState.isFrozen() != otherProxyState.isFrozen()) {
      return false;
    }
    // Two proxies for the same row are unequal if their Realms are at different versions.
    if (!currentProxyState.sharedRealm.getVersionID().equals(otherProxyState.sharedRealm.getVersionID())) {
      return false;
    }
    // Compare the table names and object keys.
    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aOwnedRecipeIdDb.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    // Equality ends on the object key, so two rows that hold the same recipeId but have different
    // keys differ.
    if (proxyState.getRow$realm().getObjectKey() != aOwnedRecipeIdDb.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }

  @SuppressWarnings("ArrayToString")
  @Override
  public String toString() {
    // Returns a fixed text for an object that is no longer valid, without reading the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("OwnedRecipeIdDb = proxy[");
    stringBuilder.append("{recipeId:");
    // For recipeId "r1" the result is "OwnedRecipeIdDb = proxy[{recipeId:r1}]"; a null value
    // prints as "null".
    stringBuilder.append(realmGet$recipeId() != null ? realmGet$recipeId() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares the class with one persisted property and no computed properties.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
        NO_ALIAS, "OwnedRecipeIdDb", false, 1, 0);
        // Adds recipeId as a STRING property, with the first flag marking it as the primary key.
        builder.addPersistedProperty(NO_ALIAS, "recipeId", RealmFieldType.STRING,
            true, false, true);
    return builder.build();
  }

  /**
   * @return the expected Realm schema for this class.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static OwnedRecipeIdDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new OwnedRecipeIdDbColumnInfo(schemaInfo);
  }

  /**
   * @return the simple class name.
   */
  public static String getSimpleClassName() {
    return "OwnedRecipeIdDb";
  }

  /**
   * Sets the context, constructs the proxy so that it picks up the realm, row and column info,
   * then clears the context so that later constructions on this thread do not reuse them.
   */
  static com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class), false, Collections.<String>emptyList());
    com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy proxyObject = new com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy();
    objectContext.clear();
    return proxyObject;
  }

  /**
   * Writes newObject's recipeId into the row that matches the primary key and returns the
   * realmObject proxy it was given, not a new one.
   */
  static OwnedRecipeIdDb update(Realm realm, OwnedRecipeIdDbColumnInfo columnInfo,
      OwnedRecipeIdDb realmObject, OwnedRecipeIdDb newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Realm realm1 = (Realm) realm;
    Table table = realm1.getTable(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    java.lang.String realmGet$recipeId = ((com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb) newObject).realmGet$recipeId();
    builder.addString(columnInfo.recipeIdColKey, realmGet$recipeId);

    // Applies the builder's values to the existing row found through the primary key instead of
    // creating a row.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Reads a JSON object into an unmanaged OwnedRecipeIdDb, then inserts or updates it. Unknown
   * names are skipped, so {"recipeId":"r1","x":2} keeps only r1. An explicit null is accepted as
   * the key value.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static OwnedRecipeIdDb createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    OwnedRecipeIdDb obj = new OwnedRecipeIdDb();
    reader.beginObject();
    boolean isPrimaryKeyFound = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("recipeId")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$recipeId((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$recipeId(null);
        }
        isPrimaryKeyFound = true;
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    // The key must appear by name: an object without "recipeId" is fully consumed first and then
    // rejected.
    if (!isPrimaryKeyFound) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'recipeId'.");
    }
    // copyToRealmOrUpdate settles whether an existing row with this key is reused or a new one is
    // created.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * When update is true and a row with the JSON recipeId exists, that row is wrapped and returned;
   * otherwise a new object is created with the JSON value as its key. Apart from the key there are
   * no fields to apply.
   */
  public static OwnedRecipeIdDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class);
      long pkColumnKey = ((OwnedRecipeIdDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class)).recipeIdColKey;
      long rowIndex = Table.NO_MATCH;
      // A null or missing recipeId skips the lookup, so rowIndex stays NO_MATCH and control falls
      // through to creation.
      if (!json.isNull("recipeId")) {
        rowIndex = table.findFirstString(pkColumnKey, json.getString("recipeId"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The finally block clears the context even if construction throws, so the next proxy on
        // this thread does not see a stale row.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class), false, Collections.<String> emptyList());
          obj = new com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // JSONObject.isNull is true for an absent key, so with update true and no "recipeId" the
      // lookup is skipped and this check throws.
      if (!json.has("recipeId")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'recipeId'.");
      }
      // An explicit JSON null creates an object whose primary key is null.
      if (json.isNull("recipeId")) {
        obj = (com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy) realm.createObjectInternal(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class, null, true, excludeFields);
      } else {
        obj = (com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy) realm.createObjectInternal(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class, json.getString("recipeId"), true, excludeFields);
      }
    }

    return obj;
  }

    /**
     * Inserts one object and returns its row key. An unfrozen proxy that already lives in a Realm
     * at the same path returns its own key without writing anything. Otherwise the primary key is
     * looked up, a duplicate throws, and a new row is created holding only that key.
     */
    public static long insert(Realm realm, OwnedRecipeIdDb object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
    Table table = realm.getTable(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class);
    long nativeTablePointer = table.getNativePtr();
    long pkColumnKey = ((OwnedRecipeIdDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class)).recipeIdColKey;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = ((com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxyInterface) object).realmGet$recipeId();
    // A null key is never searched for, so a new row is created with a null key.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(nativeTablePointer, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      // This call throws, so the cache entry below is never written for a duplicate.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    cache.put(object, rowIndex);
    return rowIndex;
  }

    /**
     * Same as insert, but a matching row is reused instead of rejected; the key is the only
     * column, so a reused row needs no further write.
     */
    public static long insertOrUpdate(Realm realm, OwnedRecipeIdDb object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
    Table table = realm.getTable(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class);
    long nativeTablePointer = table.getNativePtr();
    long pkColumnKey = ((OwnedRecipeIdDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class)).recipeIdColKey;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = ((com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxyInterface) object).realmGet$recipeId();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(nativeTablePointer, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    return rowIndex;
  }

    /**
     * Bulk insert: the table and column key are resolved once for the whole loop. An object
     * already in the cache is skipped, so the same instance appearing twice is inserted once,
     * while two distinct objects with the same key make the second one throw.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class);
    long nativeTablePointer = table.getNativePtr();
    long pkColumnKey = ((OwnedRecipeIdDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class)).recipeIdColKey;
    OwnedRecipeIdDb object = null;
    while (objects.hasNext()) {
      object = (OwnedRecipeIdDb) objects.next();
      if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            // A proxy already managed by this Realm is recorded under its existing
                            // key instead of being inserted again.
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxyInterface) object).realmGet$recipeId();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstString(nativeTablePointer, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
      }
    }
  }

    /**
     * Bulk variant of insertOrUpdate: a key that already exists maps the object to the existing
     * row instead of throwing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class);
    long nativeTablePointer = table.getNativePtr();
    long pkColumnKey = ((OwnedRecipeIdDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class)).recipeIdColKey;
    OwnedRecipeIdDb object = null;
    while (objects.hasNext()) {
      object = (OwnedRecipeIdDb) objects.next();
      if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxyInterface) object).realmGet$recipeId();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstString(nativeTablePointer, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
      }
    }
  }

  /**
   * Returns an unmanaged copy, or null when realmObject is null or currentDepth exceeds maxDepth
   * (for example depth 2 with max 1). The cache keeps one copy per source together with the
   * smallest depth at which it was reached.
   */
  public static OwnedRecipeIdDb createDetachedCopy(OwnedRecipeIdDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // See if the object is already in cache.
    OwnedRecipeIdDb unmanagedObject;
    RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (OwnedRecipeIdDb) cachedObject.object;
      } else {
        unmanagedObject = (OwnedRecipeIdDb) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    } else {
      // Create a new object and add it to the cache.
      unmanagedObject = new OwnedRecipeIdDb();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // Deep copy of all fields.
    unmanagedObject.realmSet$recipeId(realmObject.realmGet$recipeId());
    // recipeId is the only field, so there are no linked objects to copy at a deeper depth.
    return unmanagedObject;
  }

  /**
   * Puts an object into this Realm. An unfrozen proxy from another thread is rejected, and one
   * already in a Realm at this path is returned unchanged. A cache hit is returned as is. With
   * update, an existing row that has the same key is wrapped and updated; otherwise copy creates a
   * new row.
   */
  public static OwnedRecipeIdDb copyOrUpdate(Realm realm, OwnedRecipeIdDbColumnInfo columnInfo, OwnedRecipeIdDb object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          if (proxy.realmGet$proxyState().getRealm$realm() != null) {
              final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
              if (otherRealm.threadId != realm.threadId) {
                  throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                      " threads cannot be copied into this Realm instance.");
              }
              if (otherRealm.getPath().equals(realm.getPath())) {
                  return object;
              }
          }
      }
      final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (OwnedRecipeIdDb) cachedRealmObject;
    } else {
      OwnedRecipeIdDb realmObject = null;
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.getTable(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class);
        long pkColumnKey = columnInfo.recipeIdColKey;
        long rowIndex = table.findFirstString(pkColumnKey, ((com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxyInterface) object).realmGet$recipeId());
        // With update requested but no row holding the key (say "r1" is absent), canUpdate becomes
        // false and the object is copied into a new row.
        if (rowIndex == Table.NO_MATCH) {
          canUpdate = false;
        } else {
          try {
            objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
            realmObject = new com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy();
            // Cached before update runs, so the same source reached again within this call
            // resolves to this proxy.
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.clear();
          }
        }
      }
      // Frozen proxies and unmanaged objects end up here too, because the first check skips them.
      return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a new row from newObject's recipeId through OsObjectBuilder, wraps it with
   * newProxyInstance and caches it; a source already in the cache returns its earlier copy without
   * creating a row.
   */
  public static OwnedRecipeIdDb copy(Realm realm, OwnedRecipeIdDbColumnInfo columnInfo, OwnedRecipeIdDb newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (OwnedRecipeIdDb) cachedRealmObject;
    } else {
      Table table = realm.getTable(com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);

      // Add all non-"object reference" fields
      java.lang.String realmGet$recipeId = ((com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxyInterface) newObject).realmGet$recipeId();
      builder.addString(columnInfo.recipeIdColKey, realmGet$recipeId);

      // Create the underlying object and cache it.
      com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
      cache.put(newObject, realmObjectCopy);

      return realmObjectCopy;
    }
  }

  public static final class ClassNameHelper {
    /**
     * Matches the class name used in the schema and in the column info lookup.
     */
    public static final String INTERNAL_CLASS_NAME = "OwnedRecipeIdDb";
  }
}
