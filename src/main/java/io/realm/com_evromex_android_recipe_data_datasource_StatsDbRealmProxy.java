/*
 * Maps a StatsDb record onto a Realm table row: a proxy subclass overrides the field accessors so
 * reads and writes go to a Row, located through column keys held in StatsDbColumnInfo. Three
 * properties link to TimeDb or ServingSizeDb rows, and difficulty is a required string. Static
 * helpers build the expected schema and create objects from a JSONObject or a streaming
 * JsonReader. They also copy unmanaged object graphs into a Realm, insert rows directly through
 * native table calls, and make depth-limited unmanaged copies. Identity-keyed cache maps passed
 * through these calls stop shared or circular references from being copied or inserted twice.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.recipe.data.datasource.ServingSizeDb;
import com.evromex.android.recipe.data.datasource.StatsDb;
import com.evromex.android.recipe.data.datasource.TimeDb;

import io.realm.internal.ColumnInfo;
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

/**
 * Subclass of StatsDb whose accessors work on a Row instead of Java fields. columnInfo and
 * proxyState stay null until realm$injectObjectContext runs, and every accessor and the
 * constructor body dereference proxyState.
 */
@SuppressWarnings("all")
public class com_evromex_android_recipe_data_datasource_StatsDbRealmProxy extends StatsDb
    implements RealmObjectProxy, com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface {

    /**
     * Holds the native column key of each of the four StatsDb properties. The keys are looked up
     * by name in the schema they are built from.
     */
    static final class StatsDbColumnInfo extends ColumnInfo {
        long preparationTimeColKey;
        long cookingTimeColKey;
        long servingSizeColKey;
        long difficultyColKey;

        StatsDbColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity passed here matches the four addColumnDetails calls below, so adding a
            // property means changing both.
            super(4);
            // Looks the class up by its internal name "StatsDb", the same string returned by
            // getSimpleClassName and held by ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StatsDb");
            // addColumnDetails registers the Java field name and the internal column name, which
            // are identical here, and returns the column key kept in the field.
            this.preparationTimeColKey = addColumnDetails("preparationTime", "preparationTime", objectSchemaInfo);
            this.cookingTimeColKey = addColumnDetails("cookingTime", "cookingTime", objectSchemaInfo);
            this.servingSizeColKey = addColumnDetails("servingSize", "servingSize", objectSchemaInfo);
            this.difficultyColKey = addColumnDetails("difficulty", "difficulty", objectSchemaInfo);
        }

        /**
         * Backs copy(boolean): super copies the base-class state, then copy(src, this) carries
         * over the four keys that only this subclass holds.
         */
        StatsDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StatsDbColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to StatsDbColumnInfo, so passing column info of another model
         * class throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StatsDbColumnInfo src = (StatsDbColumnInfo) rawSrc;
            final StatsDbColumnInfo dst = (StatsDbColumnInfo) rawDst;
            dst.preparationTimeColKey = src.preparationTimeColKey;
            dst.cookingTimeColKey = src.cookingTimeColKey;
            dst.servingSizeColKey = src.servingSizeColKey;
            dst.difficultyColKey = src.difficultyColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes; getExpectedObjectSchemaInfo hands back this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private StatsDbColumnInfo columnInfo;
    private ProxyState<StatsDb> proxyState;

    /**
     * Instances come from newProxyInstance. Because the body calls proxyState, the object context
     * must already be injected when it runs, or a NullPointerException follows.
     */
    com_evromex_android_recipe_data_datasource_StatsDbRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A second injection returns here, so an existing row binding and column info are never
        // replaced.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance fills just before construction. The
        // cast assumes that context carries StatsDbColumnInfo for this class.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StatsDbColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StatsDb>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields are consulted only while the object is under
        // construction, where they decide whether field-initializer assignments reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null for an empty link. Otherwise it builds a TimeDb object for the linked object
     * key in the same Realm, passing an empty excluded-field list.
     */
    @Override
    public TimeDb realmGet$preparationTime() {
        // The validity check runs first, so a read on an unusable Realm fails before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.preparationTimeColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(TimeDb.class, proxyState.getRow$realm().getLink(columnInfo.preparationTimeColKey), false, Collections.<String>emptyList());
    }

    /**
     * Has two modes: writes during construction come from StatsDb field initializers, and later
     * writes are ordinary updates. The Realm cast is needed because copyToRealm is called on
     * Realm.
     */
    @Override
    public void realmSet$preparationTime(TimeDb value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        // During construction the assignment is dropped unless default values are accepted for
        // this instance and the field is not excluded.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject lists link fields present in its JSON here, so no
            // default object is created only to be overwritten right after.
            if (proxyState.getExcludeFields$realm().contains("preparationTime")) {
                return;
            }
            // convert value to be a managed object if it is detached or an unmanaged object
            if (value != null && !RealmObject.isManaged(value)) {
                // A link can only reference a managed row, so an unmanaged default value is copied
                // into the Realm first and the managed copy is linked.
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.preparationTimeColKey);
            } else {
                proxyState.checkValidObject(value);
                // Writes through the table rather than the row; the trailing true passes the
                // default-value flag for this construction-time write.
                row.getTable().setLink(columnInfo.preparationTimeColKey, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Normal mode after construction. Unlike the construction path, an unmanaged value is not
        // copied here; checkValidObject vets it before its object key is read.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.preparationTimeColKey);
        } else {
            proxyState.checkValidObject(value);
            // The link stores only the target's object key, taken from that object's own proxy
            // row.
            proxyState.getRow$realm().setLink(columnInfo.preparationTimeColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same lookup as realmGet$preparationTime, on cookingTimeColKey.
     */
    @Override
    public TimeDb realmGet$cookingTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.cookingTimeColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(TimeDb.class, proxyState.getRow$realm().getLink(columnInfo.cookingTimeColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same two-mode logic as realmSet$preparationTime, with "cookingTime" as the exclusion name
     * and cookingTimeColKey as the column.
     */
    @Override
    public void realmSet$cookingTime(TimeDb value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("cookingTime")) {
                return;
            }
            // convert value to be a managed object if it is detached or an unmanaged object
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.cookingTimeColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.cookingTimeColKey, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.cookingTimeColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.cookingTimeColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Materializes a ServingSizeDb for the linked key, or returns null when the link is empty.
     */
    @Override
    public ServingSizeDb realmGet$servingSize() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.servingSizeColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ServingSizeDb.class, proxyState.getRow$realm().getLink(columnInfo.servingSizeColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same two-mode logic as the other link setters, for "servingSize" against the ServingSizeDb
     * table.
     */
    @Override
    public void realmSet$servingSize(ServingSizeDb value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("servingSize")) {
                return;
            }
            // convert value to be a managed object if it is detached or an unmanaged object
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.servingSizeColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.servingSizeColKey, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.servingSizeColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.servingSizeColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * difficulty is a required column, so the stored string comes straight from the row.
     */
    @Override
    public String realmGet$difficulty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.difficultyColKey);
    }

    /**
     * During construction only the acceptDefaultValue flag gates the write. After construction, a
     * null value throws in both modes because the schema marks the column required.
     */
    @Override
    public void realmSet$difficulty(String value) {
        if (proxyState.isUnderConstruction()) {
            // This check comes before the null check, so when defaults are not accepted even a
            // null default is dropped without an exception.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'difficulty' to null.");
            }
            // Table write with the default flag set, mirroring the link setters' construction
            // path.
            row.getTable().setString(columnInfo.difficultyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'difficulty' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.difficultyColKey, value);
    }

    /**
     * Exposes the binding that copy, insert and equals read to reach another proxy's Realm and
     * row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table this proxy expects: class "StatsDb" with four persisted properties and
     * no computed ones, in the order the column info later looks them up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "StatsDb", false, 4, 0);
        // Each link property names its target class, so TimeDb and ServingSizeDb must also be part
        // of the schema.
        builder.addPersistedLinkProperty(NO_ALIAS, "preparationTime", RealmFieldType.OBJECT, "TimeDb");
        builder.addPersistedLinkProperty(NO_ALIAS, "cookingTime", RealmFieldType.OBJECT, "TimeDb");
        builder.addPersistedLinkProperty(NO_ALIAS, "servingSize", RealmFieldType.OBJECT, "ServingSizeDb");
        // not a primary key, not indexed, required
        builder.addPersistedProperty(NO_ALIAS, "difficulty", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys from the schema actually opened; the result is what getColumnInfo
     * returns when newProxyInstance and the static helpers need keys.
     */
    public static StatsDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StatsDbColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "StatsDb";
    }

    /**
     * Creates a managed object with defaults accepted, then applies each key found in the JSON;
     * absent keys keep whatever construction wrote. For example,
     * {"difficulty":"easy","cookingTime":null} gives excludeFields ["cookingTime"]. The
     * cookingTime link is nulled and difficulty becomes "easy", while preparationTime and
     * servingSize keep their construction values.
     */
    @SuppressWarnings("cast")
    public static StatsDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 matches the three link fields, which are the only ones that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("preparationTime")) {
            excludeFields.add("preparationTime");
        }
        if (json.has("cookingTime")) {
            excludeFields.add("cookingTime");
        }
        if (json.has("servingSize")) {
            excludeFields.add("servingSize");
        }
        // The flag true makes construction accept field-initializer defaults, except for the
        // fields listed in excludeFields.
        StatsDb obj = realm.createObjectInternal(StatsDb.class, true, excludeFields);

        if (json.has("preparationTime")) {
            // An explicit JSON null clears the link. Otherwise the nested object is created
            // recursively with the same update flag and then linked.
            if (json.isNull("preparationTime")) {
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$preparationTime(null);
            } else {
                TimeDb preparationTimeObj = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("preparationTime"), update);
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$preparationTime(preparationTimeObj);
            }
        }
        if (json.has("cookingTime")) {
            if (json.isNull("cookingTime")) {
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$cookingTime(null);
            } else {
                TimeDb cookingTimeObj = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("cookingTime"), update);
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$cookingTime(cookingTimeObj);
            }
        }
        if (json.has("servingSize")) {
            if (json.isNull("servingSize")) {
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$servingSize(null);
            } else {
                ServingSizeDb servingSizeObj = com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("servingSize"), update);
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$servingSize(servingSizeObj);
            }
        }
        // An explicit JSON null here reaches realmSet$difficulty(null), which throws
        // IllegalArgumentException because the column is required.
        if (json.has("difficulty")) {
            if (json.isNull("difficulty")) {
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$difficulty(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$difficulty((String) json.getString("difficulty"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain unmanaged StatsDb from the stream, then copies it into the Realm in one step
     * at the end. Nested link objects are parsed recursively by their own proxies' stream readers.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static StatsDb createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain StatsDb rather than a proxy, so the setters below assign fields on an object not
        // yet bound to any row.
        StatsDb obj = new StatsDb();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("preparationTime")) {
                // JSON null must be consumed with skipValue before moving on, or the reader would
                // still sit on the null token at the next nextName.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$preparationTime(null);
                } else {
                    TimeDb preparationTimeObj = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$preparationTime(preparationTimeObj);
                }
            } else if (name.equals("cookingTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$cookingTime(null);
                } else {
                    TimeDb cookingTimeObj = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$cookingTime(cookingTimeObj);
                }
            } else if (name.equals("servingSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$servingSize(null);
                } else {
                    ServingSizeDb servingSizeObj = com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$servingSize(servingSizeObj);
                }
            } else if (name.equals("difficulty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$difficulty(null);
                } else {
                    ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) obj).realmSet$difficulty((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped, and skipValue consumes a whole nested object or array
                // too.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed copy, not obj, which stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row. The context is filled before construction and cleared
     * right after, so this thread's next construction cannot pick up a stale binding.
     */
    static com_evromex_android_recipe_data_datasource_StatsDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false here, so StatsDb field initializers running during
        // construction do not overwrite the existing row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(StatsDb.class), false, Collections.<String>emptyList());
        com_evromex_android_recipe_data_datasource_StatsDbRealmProxy obj = new com_evromex_android_recipe_data_datasource_StatsDbRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself if a non-frozen proxy already belongs to a Realm at the same path.
     * It throws if that proxy's Realm is on another thread, and the thread check comes first, so
     * an object from the same file on another thread still throws. Otherwise it returns a copy
     * already made in this call, or copies the object.
     */
    public static StatsDb copyOrUpdate(Realm realm, StatsDbColumnInfo columnInfo, StatsDb object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // A proxy with no Realm in its state falls through to the cache lookup and copy.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so copying the same StatsDb twice in one call
        // yields one managed row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StatsDb) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes the scalar field, creates the row, caches the new proxy, and only then resolves
     * links. The update flag is not read here; it is only passed on to linked objects'
     * copyOrUpdate.
     */
    public static StatsDb copy(Realm realm, StatsDbColumnInfo columnInfo, StatsDb newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StatsDb) cachedRealmObject;
        }

        // The builder collects column values, and createNewObject writes them to a new row
        // together with the import flags.
        Table table = realm.getTable(StatsDb.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.difficultyColKey, newObject.realmGet$difficulty());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance finishes construction, so the realmSet$ calls below take the
        // post-construction path and write directly to the new row.
        com_evromex_android_recipe_data_datasource_StatsDbRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        TimeDb preparationTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) newObject).realmGet$preparationTime();
        // A null link on the source is written as an explicit null on the copy.
        if (preparationTimeObj == null) {
            ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObjectCopy).realmSet$preparationTime(null);
        } else {
            // If cookingTime and preparationTime hold the same TimeDb, the second lookup finds the
            // copy made for the first, and both links point to one row.
            TimeDb cachepreparationTime = (TimeDb) cache.get(preparationTimeObj);
            if (cachepreparationTime != null) {
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObjectCopy).realmSet$preparationTime(cachepreparationTime);
            } else {
                // Each linked class needs its own column info, fetched from the schema rather than
                // reused from this class.
                com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.TimeDbColumnInfo timeDbColumnInfo = (com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.TimeDbColumnInfo) realm.getSchema().getColumnInfo(TimeDb.class);
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObjectCopy).realmSet$preparationTime(com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.copyOrUpdate(realm, timeDbColumnInfo, preparationTimeObj, update, cache, flags));
            }
        }

        // Same resolution as preparationTime: null, cached copy, or recursive copyOrUpdate.
        TimeDb cookingTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) newObject).realmGet$cookingTime();
        if (cookingTimeObj == null) {
            ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObjectCopy).realmSet$cookingTime(null);
        } else {
            TimeDb cachecookingTime = (TimeDb) cache.get(cookingTimeObj);
            if (cachecookingTime != null) {
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObjectCopy).realmSet$cookingTime(cachecookingTime);
            } else {
                com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.TimeDbColumnInfo timeDbColumnInfo = (com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.TimeDbColumnInfo) realm.getSchema().getColumnInfo(TimeDb.class);
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObjectCopy).realmSet$cookingTime(com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.copyOrUpdate(realm, timeDbColumnInfo, cookingTimeObj, update, cache, flags));
            }
        }

        // servingSize resolves the same way, through the ServingSizeDb proxy and its column info.
        ServingSizeDb servingSizeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) newObject).realmGet$servingSize();
        if (servingSizeObj == null) {
            ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObjectCopy).realmSet$servingSize(null);
        } else {
            ServingSizeDb cacheservingSize = (ServingSizeDb) cache.get(servingSizeObj);
            if (cacheservingSize != null) {
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObjectCopy).realmSet$servingSize(cacheservingSize);
            } else {
                com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.ServingSizeDbColumnInfo servingSizeDbColumnInfo = (com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.ServingSizeDbColumnInfo) realm.getSchema().getColumnInfo(ServingSizeDb.class);
                ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObjectCopy).realmSet$servingSize(com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.copyOrUpdate(realm, servingSizeDbColumnInfo, servingSizeObj, update, cache, flags));
            }
        }

        // Returns the proxy bound to the new row, the same instance stored in the cache.
        return realmObjectCopy;
    }

    /**
     * Writes the object with native table calls and no proxy objects, returning the row's object
     * key. An object already managed by a Realm at this path just returns its existing key. Null
     * links and a null difficulty are left untouched on the fresh row.
     */
    public static long insert(Realm realm, StatsDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StatsDb.class);
        // The native table pointer is fetched once and reused by every nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        StatsDbColumnInfo columnInfo = (StatsDbColumnInfo) realm.getSchema().getColumnInfo(StatsDb.class);
        long objKey = OsObject.createRow(table);
        // The new key is cached before links are followed, so a linked object that leads back to
        // this one finds its key instead of inserting again.
        cache.put(object, objKey);
        TimeDb preparationTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$preparationTime();
        if (preparationTimeObj != null) {
            // Linked objects already written in this call reuse their key; others are inserted
            // recursively and add themselves to the same cache.
            Long cachepreparationTime = cache.get(preparationTimeObj);
            if (cachepreparationTime == null) {
                cachepreparationTime = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insert(realm, preparationTimeObj, cache);
            }
            // The final false marks this as an ordinary write, not a default value.
            Table.nativeSetLink(tableNativePtr, columnInfo.preparationTimeColKey, objKey, cachepreparationTime, false);
        }
        TimeDb cookingTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$cookingTime();
        if (cookingTimeObj != null) {
            Long cachecookingTime = cache.get(cookingTimeObj);
            if (cachecookingTime == null) {
                cachecookingTime = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insert(realm, cookingTimeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cookingTimeColKey, objKey, cachecookingTime, false);
        }
        ServingSizeDb servingSizeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$servingSize();
        if (servingSizeObj != null) {
            Long cacheservingSize = cache.get(servingSizeObj);
            if (cacheservingSize == null) {
                cacheservingSize = com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insert(realm, servingSizeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.servingSizeColKey, objKey, cacheservingSize, false);
        }
        String realmGet$difficulty = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$difficulty();
        if (realmGet$difficulty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.difficultyColKey, objKey, realmGet$difficulty, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert that shares one cache across all objects. An object repeated in the
     * iterator, or already reached as a link, is inserted once and then skipped. For example, two
     * StatsDb holding the same TimeDb produce one TimeDb row linked twice.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StatsDb.class);
        long tableNativePtr = table.getNativePtr();
        StatsDbColumnInfo columnInfo = (StatsDbColumnInfo) realm.getSchema().getColumnInfo(StatsDb.class);
        StatsDb object = null;
        while (objects.hasNext()) {
            object = (StatsDb) objects.next();
            // Objects already in the cache were written earlier in this batch, or by a link, and
            // are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm only records its key, so later links to it
                    // resolve without writing anything.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            TimeDb preparationTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$preparationTime();
            if (preparationTimeObj != null) {
                Long cachepreparationTime = cache.get(preparationTimeObj);
                if (cachepreparationTime == null) {
                    cachepreparationTime = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insert(realm, preparationTimeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.preparationTimeColKey, objKey, cachepreparationTime, false);
            }
            TimeDb cookingTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$cookingTime();
            if (cookingTimeObj != null) {
                Long cachecookingTime = cache.get(cookingTimeObj);
                if (cachecookingTime == null) {
                    cachecookingTime = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insert(realm, cookingTimeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.cookingTimeColKey, objKey, cachecookingTime, false);
            }
            ServingSizeDb servingSizeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$servingSize();
            if (servingSizeObj != null) {
                Long cacheservingSize = cache.get(servingSizeObj);
                if (cacheservingSize == null) {
                    cacheservingSize = com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insert(realm, servingSizeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.servingSizeColKey, objKey, cacheservingSize, false);
            }
            String realmGet$difficulty = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$difficulty();
            if (realmGet$difficulty != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.difficultyColKey, objKey, realmGet$difficulty, false);
            }
        }
    }

    /**
     * Like insert, but null links are explicitly nullified and a null difficulty is explicitly set
     * null instead of being skipped. Linked objects go through their own insertOrUpdate. The
     * schema gives StatsDb no primary key, so an unmanaged object still gets a fresh row from
     * createRow.
     */
    public static long insertOrUpdate(Realm realm, StatsDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StatsDb.class);
        long tableNativePtr = table.getNativePtr();
        StatsDbColumnInfo columnInfo = (StatsDbColumnInfo) realm.getSchema().getColumnInfo(StatsDb.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before links are resolved, for the same cycle reason as in insert.
        cache.put(object, objKey);
        TimeDb preparationTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$preparationTime();
        if (preparationTimeObj != null) {
            Long cachepreparationTime = cache.get(preparationTimeObj);
            if (cachepreparationTime == null) {
                cachepreparationTime = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insertOrUpdate(realm, preparationTimeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.preparationTimeColKey, objKey, cachepreparationTime, false);
        } else {
            // An absent link is written as null rather than left as it was.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.preparationTimeColKey, objKey);
        }
        TimeDb cookingTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$cookingTime();
        if (cookingTimeObj != null) {
            Long cachecookingTime = cache.get(cookingTimeObj);
            if (cachecookingTime == null) {
                cachecookingTime = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insertOrUpdate(realm, cookingTimeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cookingTimeColKey, objKey, cachecookingTime, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.cookingTimeColKey, objKey);
        }
        ServingSizeDb servingSizeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$servingSize();
        if (servingSizeObj != null) {
            Long cacheservingSize = cache.get(servingSizeObj);
            if (cacheservingSize == null) {
                cacheservingSize = com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insertOrUpdate(realm, servingSizeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.servingSizeColKey, objKey, cacheservingSize, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.servingSizeColKey, objKey);
        }
        String realmGet$difficulty = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$difficulty();
        if (realmGet$difficulty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.difficultyColKey, objKey, realmGet$difficulty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.difficultyColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert and the same
     * explicit nulls as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StatsDb.class);
        long tableNativePtr = table.getNativePtr();
        StatsDbColumnInfo columnInfo = (StatsDbColumnInfo) realm.getSchema().getColumnInfo(StatsDb.class);
        StatsDb object = null;
        while (objects.hasNext()) {
            object = (StatsDb) objects.next();
            // An object already in the cache is not written a second time, even if the iterator
            // yields it again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            TimeDb preparationTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$preparationTime();
            if (preparationTimeObj != null) {
                Long cachepreparationTime = cache.get(preparationTimeObj);
                if (cachepreparationTime == null) {
                    cachepreparationTime = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insertOrUpdate(realm, preparationTimeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.preparationTimeColKey, objKey, cachepreparationTime, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.preparationTimeColKey, objKey);
            }
            TimeDb cookingTimeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$cookingTime();
            if (cookingTimeObj != null) {
                Long cachecookingTime = cache.get(cookingTimeObj);
                if (cachecookingTime == null) {
                    cachecookingTime = com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insertOrUpdate(realm, cookingTimeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.cookingTimeColKey, objKey, cachecookingTime, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.cookingTimeColKey, objKey);
            }
            ServingSizeDb servingSizeObj = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$servingSize();
            if (servingSizeObj != null) {
                Long cacheservingSize = cache.get(servingSizeObj);
                if (cacheservingSize == null) {
                    cacheservingSize = com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insertOrUpdate(realm, servingSizeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.servingSizeColKey, objKey, cacheservingSize, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.servingSizeColKey, objKey);
            }
            String realmGet$difficulty = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) object).realmGet$difficulty();
            if (realmGet$difficulty != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.difficultyColKey, objKey, realmGet$difficulty, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.difficultyColKey, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, descending through links until maxDepth and
     * returning null beyond it. The cache maps each managed object to its copy and the lowest
     * depth at which it was reached. With maxDepth 1, the StatsDb at depth 0 gets its linked
     * TimeDb and ServingSizeDb copied at depth 1, and links one level further down become null.
     */
    public static StatsDb createDetachedCopy(StatsDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source returns null, so an empty link on the source stays null on the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StatsDb unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StatsDb();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An object reached again at the same or a greater depth reuses its copy without
                // re-copying. One first reached at depth 2 and later at depth 1 is refilled so its
                // own links get one more level.
                return (StatsDb) cachedObject.object;
            }
            unmanagedObject = (StatsDb) cachedObject.object;
            // Recording the smaller depth stops a later, deeper visit from refilling the copy
            // again.
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        // Each child call receives one more than this object's depth, which is what makes maxDepth
        // cut the recursion.
        int nextDepth = currentDepth + 1;
        TimeDb preparationTime = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObject).realmGet$preparationTime();
        ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) unmanagedObject).realmSet$preparationTime(com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createDetachedCopy(preparationTime, nextDepth, maxDepth, cache));
        TimeDb cookingTime = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObject).realmGet$cookingTime();
        ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) unmanagedObject).realmSet$cookingTime(com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createDetachedCopy(cookingTime, nextDepth, maxDepth, cache));
        ServingSizeDb servingSize = ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObject).realmGet$servingSize();
        ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) unmanagedObject).realmSet$servingSize(com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.createDetachedCopy(servingSize, nextDepth, maxDepth, cache));
        ((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) unmanagedObject).realmSet$difficulty(((com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface) realmObject).realmGet$difficulty());
        return unmanagedObject;
    }

    /**
     * Two proxies are equal when they come from Realms with the same path, frozen state and
     * version, and point at the same table and object key; field values are not compared. A plain
     * StatsDb never equals a proxy because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        com_evromex_android_recipe_data_datasource_StatsDbRealmProxy aStatsDb = (com_evromex_android_recipe_data_datasource_StatsDbRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aStatsDb.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies for the same row read at different Realm versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStatsDb.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aStatsDb.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key. equals checks all three plus frozen state and
     * version, so equal proxies always produce equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves. A key of 5 contributes 5, and a
        // key of 2^32 contributes 1.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Prints "Invalid object" when the object is no longer valid. Link fields print only the
     * target class name or "null", never their contents, for example "StatsDb =
     * proxy[{preparationTime:TimeDb},{cookingTime:null},{servingSize:ServingSizeDb},{difficulty:easy}]".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StatsDb = proxy[");
        stringBuilder.append("{preparationTime:");
        stringBuilder.append(realmGet$preparationTime() != null ? "TimeDb" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cookingTime:");
        stringBuilder.append(realmGet$cookingTime() != null ? "TimeDb" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{servingSize:");
        stringBuilder.append(realmGet$servingSize() != null ? "ServingSizeDb" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{difficulty:");
        stringBuilder.append(realmGet$difficulty());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the internal table class name as a constant, the same string getSimpleClassName
     * returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "StatsDb";
    }
}
