/*
 * Maps the shopping-list model onto a Realm table whose only columns are two link lists, recipes
 * and additionalItems, which point at rows of the recipe and additional-item model tables. An
 * instance is a managed proxy: newProxyInstance puts the realm, row and column info into the
 * thread-local object context, construction moves them into proxyState through
 * realm$injectObjectContext, and the getters and setters then read and write the row's lists. The
 * static methods bring data in from a JSON object or stream, make managed copies (copyOrUpdate,
 * copy), write rows directly and return their object keys (insert, insertOrUpdate), and take data
 * out again as unmanaged copies (createDetachedCopy). Each of these passes one identity cache map
 * down through the recursive calls into the child proxies, so an object reached twice maps to one
 * row or one copy. equals and hashCode identify a proxy by realm path, table name and object key.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy extends com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
    implements RealmObjectProxy, com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface {

    /**
     * Holds the column keys for this table, looked up by column name in the live schema, so the
     * rest of the class addresses columns by key and never by name. super(2) sizes the base for
     * the two columns registered here.
     */
    static final class ShoppingListDbColumnInfo extends ColumnInfo {
        /**
         * Key of the recipes list column, passed to getModelList and to the OsList constructors
         * whenever that list is read or written.
         */
        long recipesColKey;
        long additionalItemsColKey;

        /**
         * Resolves both keys from the schema entry named "ShoppingListDb", which must match
         * ClassNameHelper.INTERNAL_CLASS_NAME and the name used in createExpectedObjectSchemaInfo,
         * or the lookup targets a different class.
         */
        ShoppingListDbColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShoppingListDb");
            this.recipesColKey = addColumnDetails("recipes", "recipes", objectSchemaInfo);
            this.additionalItemsColKey = addColumnDetails("additionalItems", "additionalItems", objectSchemaInfo);
        }

        /**
         * The base constructor copies the shared state with the requested mutability, and
         * copy(src, this) then carries over the two keys that belong to this subclass.
         */
        ShoppingListDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ShoppingListDbColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing column info for any other model throws
         * ClassCastException instead of copying a wrong pair of keys.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShoppingListDbColumnInfo src = (ShoppingListDbColumnInfo) rawSrc;
            final ShoppingListDbColumnInfo dst = (ShoppingListDbColumnInfo) rawDst;
            dst.recipesColKey = src.recipesColKey;
            dst.additionalItemsColKey = src.additionalItemsColKey;
        }
    }

    /**
     * Exposes the table's internal class name as a constant so that other code can refer to this
     * table without going through the proxy.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ShoppingListDb";
    }

    /**
     * Passed wherever the schema builder takes an alias for the class or for a property.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and then shared through getExpectedObjectSchemaInfo, so
     * the schema description is never rebuilt for each call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; every getter and setter reads its column keys
     * from here.
     */
    private ShoppingListDbColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this proxy. It is null
     * until realm$injectObjectContext fills it, and it is set at most once because that method
     * returns early when it is already present.
     */
    private ProxyState<com.evromex.android.shoppinglist.data.datasource.ShoppingListDb> proxyState;
    /**
     * Built on the first read of recipes and then returned for every later read of this proxy, so
     * callers keep getting the same RealmList instance.
     */
    private RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> recipesRealmList;
    private RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> additionalItemsRealmList;

    /**
     * Assumes proxyState is already filled in, which realm$injectObjectContext does from the
     * context newProxyInstance prepares; marking construction finished makes later setter calls
     * skip the default-value and exclusion checks.
     */
    com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, accept-default flag and excluded field names from the
     * thread-local BaseRealm.objectContext into a fresh ProxyState, so it reads correct values
     * only while that context is set. The null check turns every call after the first into a
     * no-op.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ShoppingListDbColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.evromex.android.shoppinglist.data.datasource.ShoppingListDb>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> realmGet$recipes() {
        // Validates the realm before any cached list is returned, so a closed or wrong-thread
        // realm fails here even when the list was built earlier.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (recipesRealmList != null) {
            return recipesRealmList;
        } else {
            // The RealmList wraps the row's native list for this column together with the item
            // class and the realm, so reads and writes through it go straight to the stored links.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.recipesColKey);
            recipesRealmList = new RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb>(com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb.class, osList, proxyState.getRealm$realm());
            return recipesRealmList;
        }
    }

    /**
     * While the proxy is under construction the call is ignored unless default values are accepted
     * and the field is not excluded; this is how the JSON path keeps model-constructor defaults
     * from landing in the columns it fills itself. An unmanaged list is first rebuilt into a new
     * list in which managed and null items are kept as they are and every other item is stored
     * with copyToRealmOrUpdate. After construction the value is written as given.
     */
    @Override
    public void realmSet$recipes(RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("recipes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                // The cast to Realm limits this copying step to proxies that belong to a Realm
                // instance, since copyToRealmOrUpdate is called on it.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> original = value;
                value = new RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb>();
                for (com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.recipesColKey);
        // When the incoming list has as many elements as the stored one, each slot is overwritten
        // by index with no removal; when the counts differ the stored list is emptied and rebuilt.
        // For example, 3 items onto 3 stored gives setRow at 0, 1 and 2, while 2 items onto 3
        // stored gives removeAll and then two addRow calls.
        if (value != null && value.size() == osList.size()) {
            // Equal lengths: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb linkedObject = value.get(i);
                // Each element is vetted with checkValidObject before the cast to RealmObjectProxy
                // reads its row key, so a single unsuitable element stops the write partway
                // through the list.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value still clears the stored list and then returns, so null results in an
            // empty link list and never a null column.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> realmGet$additionalItems() {
        // Same caching rule as realmGet$recipes, kept in a separate field for this column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (additionalItemsRealmList != null) {
            return additionalItemsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.additionalItemsColKey);
            additionalItemsRealmList = new RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb>(com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb.class, osList, proxyState.getRealm$realm());
            return additionalItemsRealmList;
        }
    }

    /**
     * Follows the same construction-time rules and the same overwrite-or-rebuild rule as
     * realmSet$recipes, applied to the additionalItems column and its excluded-field name.
     */
    @Override
    public void realmSet$additionalItems(RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("additionalItems")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> original = value;
                value = new RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb>();
                for (com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.additionalItemsColKey);
        // As in realmSet$recipes, same length means overwrite by index; any other case, including
        // null, clears the list first.
        if (value != null && value.size() == osList.size()) {
            // Equal lengths: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table as this proxy expects to find it: two persisted link-list properties,
     * which the capacity of 2 given to the builder matches.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ShoppingListDb", false, 2, 0);
        // Each link property names its target by internal class name, so renaming a target table's
        // internal name must be matched here.
        builder.addPersistedLinkProperty(NO_ALIAS, "recipes", RealmFieldType.LIST, "ShoppingListRecipeDb");
        builder.addPersistedLinkProperty(NO_ALIAS, "additionalItems", RealmFieldType.LIST, "ShoppingListAdditionalItemDb");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column info built here is what the casts in the insert methods and in copy expect to get
     * back from realm.getSchema().getColumnInfo.
     */
    public static ShoppingListDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShoppingListDbColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ShoppingListDb";
    }

    /**
     * Every key present in the JSON is added to excludeFields, so while the object is created the
     * setters skip that field and any default the model constructor assigns to it; fields missing
     * from the JSON keep those defaults. For example, {"recipes": []} excludes only recipes, so a
     * default additionalItems list is still stored.
     */
    @SuppressWarnings("cast")
    public static com.evromex.android.shoppinglist.data.datasource.ShoppingListDb createOrUpdateUsingJsonObject(Realm realm,
        JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("recipes")) {
            excludeFields.add("recipes");
        }
        if (json.has("additionalItems")) {
            excludeFields.add("additionalItems");
        }
        com.evromex.android.shoppinglist.data.datasource.ShoppingListDb obj = realm.createObjectInternal(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class, true, excludeFields);
        if (json.has("recipes")) {
            // A JSON null clears the stored list through the setter. An array clears the list and
            // then appends one row per element, each created or updated by the recipe proxy with
            // the same update flag. An element that is not an object makes getJSONObject throw
            // JSONException.
            if (json.isNull("recipes")) {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmSet$recipes(null);
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmGet$recipes().clear();
                JSONArray array = json.getJSONArray("recipes");
                for (int i = 0; i < array.length(); i++) {
                    com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb item = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmGet$recipes().add(item);
                }
            }
        }
        // Same handling as recipes, but for additionalItems, with elements created through the
        // additional-item proxy.
        if (json.has("additionalItems")) {
            if (json.isNull("additionalItems")) {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmSet$additionalItems(null);
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmGet$additionalItems().clear();
                JSONArray array = json.getJSONArray("additionalItems");
                for (int i = 0; i < array.length(); i++) {
                    com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb item = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmGet$additionalItems().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds a plain unmanaged object from the stream and stores it only at the end, with
     * copyToRealm; the method returns that managed copy and not the local obj.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.evromex.android.shoppinglist.data.datasource.ShoppingListDb createUsingJsonStream(Realm realm,
        JsonReader reader) throws IOException {
        final com.evromex.android.shoppinglist.data.datasource.ShoppingListDb obj = new com.evromex.android.shoppinglist.data.datasource.ShoppingListDb();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("recipes")) {
                // A JSON null must still be consumed with skipValue, or the reader would stay on
                // that token when the next name is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmSet$recipes(null);
                } else {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmSet$recipes(new RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read by the recipe proxy's own stream reader,
                        // which consumes exactly one object, so the loop stays aligned with the
                        // array's tokens.
                        com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb item = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmGet$recipes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("additionalItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmSet$additionalItems(null);
                } else {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmSet$additionalItems(new RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb item = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) obj).realmGet$additionalItems().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to an existing row. The context set here is what the constructor reads
     * through realm$injectObjectContext, with an empty excluded-field list.
     */
    static com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Proxies built from an existing row do not accept default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class), false, Collections.<String> emptyList());
        com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy obj = new com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy();
        // Clearing the context right after construction stops a later construction on this thread
        // from picking up this realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * A proxy that is not frozen and belongs to a realm file at the same path is returned
     * unchanged, while one from a realm on another thread is rejected with an exception. Any other
     * object is copied, unless the cache already maps it to a copy made earlier in this operation,
     * in which case that copy is returned.
     */
    public static com.evromex.android.shoppinglist.data.datasource.ShoppingListDb copyOrUpdate(Realm realm, ShoppingListDbColumnInfo columnInfo, com.evromex.android.shoppinglist.data.datasource.ShoppingListDb object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.evromex.android.shoppinglist.data.datasource.ShoppingListDb) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * The new row is created and recorded in the cache before either list is walked, so any path
     * in the graph that leads back to newObject resolves to managedCopy from the cache and the
     * recursion stops there.
     */
    public static com.evromex.android.shoppinglist.data.datasource.ShoppingListDb copy(Realm realm, ShoppingListDbColumnInfo columnInfo, com.evromex.android.shoppinglist.data.datasource.ShoppingListDb newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.evromex.android.shoppinglist.data.datasource.ShoppingListDb) cachedRealmObject;
        }

        Table table = realm.getTable(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class);
        com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy managedCopy = newProxyInstance(realm, new OsObjectBuilder(table, flags).createNewObject());
        cache.put(newObject, managedCopy);

        // A null source list leaves the new row's list untouched; a non-null one clears it and
        // then refills it in the source order.
        RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> recipesUnmanagedList = newObject.realmGet$recipes();
        if (recipesUnmanagedList != null) {
            RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> recipesManagedList = managedCopy.realmGet$recipes();
            recipesManagedList.clear();
            for (int i = 0; i < recipesUnmanagedList.size(); i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb recipesUnmanagedItem = recipesUnmanagedList.get(i);
                // A list item already in the cache reuses its managed copy, so an item that
                // appears twice becomes two links to one row. An item not yet seen is copied
                // recursively through the recipe proxy, using column info taken from the schema.
                com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb cachedRecipe = (com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb) cache.get(recipesUnmanagedItem);
                if (cachedRecipe != null) {
                    recipesManagedList.add(cachedRecipe);
                } else {
                    recipesManagedList.add(com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.ShoppingListRecipeDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb.class), recipesUnmanagedItem, update, cache, flags));
                }
            }
        }

        // Same walk as for recipes, but for additionalItems and through the additional-item proxy.
        RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> additionalItemsUnmanagedList = newObject.realmGet$additionalItems();
        if (additionalItemsUnmanagedList != null) {
            RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> additionalItemsManagedList = managedCopy.realmGet$additionalItems();
            additionalItemsManagedList.clear();
            for (int i = 0; i < additionalItemsUnmanagedList.size(); i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb additionalItemsUnmanagedItem = additionalItemsUnmanagedList.get(i);
                com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb cachedAdditionalItem = (com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb) cache.get(additionalItemsUnmanagedItem);
                if (cachedAdditionalItem != null) {
                    additionalItemsManagedList.add(cachedAdditionalItem);
                } else {
                    additionalItemsManagedList.add(com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.ShoppingListAdditionalItemDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb.class), additionalItemsUnmanagedItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Writes the object straight into a new row and returns that row's object key, without
     * creating a proxy. A proxy that is not frozen and belongs to a realm at the same path already
     * has a row, and its key is returned with nothing written.
     */
    public static long insert(Realm realm, com.evromex.android.shoppinglist.data.datasource.ShoppingListDb object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListDbColumnInfo columnInfo = (ShoppingListDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before the lists are written, so links that lead back to this object
        // reuse the key and do not insert it again.
        cache.put(object, objKey);
        RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> recipesList = object.realmGet$recipes();
        if (recipesList != null) {
            // The OsList is opened on the unchecked row of the key created just above; that row
            // exists because createRow returned its key.
            OsList recipesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.recipesColKey);
            for (com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb recipesItem : recipesList) {
                // Each item's key comes from the cache when the item was already written in this
                // batch; otherwise the recipe proxy inserts it and returns the new key.
                Long cacheItemIndexrecipes = cache.get(recipesItem);
                if (cacheItemIndexrecipes == null) {
                    cacheItemIndexrecipes = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insert(realm, recipesItem, cache);
                }
                recipesOsList.addRow(cacheItemIndexrecipes);
            }
        }
        RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> additionalItemsList = object.realmGet$additionalItems();
        if (additionalItemsList != null) {
            OsList additionalItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.additionalItemsColKey);
            for (com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb additionalItemsItem : additionalItemsList) {
                Long cacheItemIndexadditionalItems = cache.get(additionalItemsItem);
                if (cacheItemIndexadditionalItems == null) {
                    cacheItemIndexadditionalItems = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insert(realm, additionalItemsItem, cache);
                }
                additionalItemsOsList.addRow(cacheItemIndexadditionalItems);
            }
        }
        return objKey;
    }

    /**
     * Has the same structure as insert, but nested items go through insertOrUpdate, and each list
     * is written with the same-length rule used by the setters: overwrite by index when the sizes
     * match, otherwise clear and append.
     */
    public static long insertOrUpdate(Realm realm, com.evromex.android.shoppinglist.data.datasource.ShoppingListDb object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListDbColumnInfo columnInfo = (ShoppingListDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        OsList recipesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.recipesColKey);
        RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> recipesList = object.realmGet$recipes();
        // The overwrite branch compares against the size of the list on the row just created, so
        // any other size takes the clear-and-append branch.
        if (recipesList != null && recipesList.size() == recipesOsList.size()) {
            // Equal lengths: overwrite each element in place
            int objects = recipesList.size();
            for (int i = 0; i < objects; i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb recipesItem = recipesList.get(i);
                Long cacheItemIndexrecipes = cache.get(recipesItem);
                if (cacheItemIndexrecipes == null) {
                    cacheItemIndexrecipes = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insertOrUpdate(realm, recipesItem, cache);
                }
                recipesOsList.setRow(i, cacheItemIndexrecipes);
            }
        } else {
            recipesOsList.removeAll();
            if (recipesList != null) {
                for (com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb recipesItem : recipesList) {
                    Long cacheItemIndexrecipes = cache.get(recipesItem);
                    if (cacheItemIndexrecipes == null) {
                        cacheItemIndexrecipes = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insertOrUpdate(realm, recipesItem, cache);
                    }
                    recipesOsList.addRow(cacheItemIndexrecipes);
                }
            }
        }

        // Same rule as recipes, applied to the additionalItems column of the same new row.
        OsList additionalItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.additionalItemsColKey);
        RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> additionalItemsList = object.realmGet$additionalItems();
        if (additionalItemsList != null && additionalItemsList.size() == additionalItemsOsList.size()) {
            // Equal lengths: overwrite each element in place
            int objects = additionalItemsList.size();
            for (int i = 0; i < objects; i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb additionalItemsItem = additionalItemsList.get(i);
                Long cacheItemIndexadditionalItems = cache.get(additionalItemsItem);
                if (cacheItemIndexadditionalItems == null) {
                    cacheItemIndexadditionalItems = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insertOrUpdate(realm, additionalItemsItem, cache);
                }
                additionalItemsOsList.setRow(i, cacheItemIndexadditionalItems);
            }
        } else {
            additionalItemsOsList.removeAll();
            if (additionalItemsList != null) {
                for (com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb additionalItemsItem : additionalItemsList) {
                    Long cacheItemIndexadditionalItems = cache.get(additionalItemsItem);
                    if (cacheItemIndexadditionalItems == null) {
                        cacheItemIndexadditionalItems = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insertOrUpdate(realm, additionalItemsItem, cache);
                    }
                    additionalItemsOsList.addRow(cacheItemIndexadditionalItems);
                }
            }
        }
        return objKey;
    }

    /**
     * Writes many objects with one table and column-info lookup for the whole batch. An object
     * already in the cache is skipped, so duplicates in the iterator are written once, and a
     * same-realm proxy that is not frozen only has its existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListDbColumnInfo columnInfo = (ShoppingListDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class);
        com.evromex.android.shoppinglist.data.datasource.ShoppingListDb object = null;
        while (objects.hasNext()) {
            object = (com.evromex.android.shoppinglist.data.datasource.ShoppingListDb) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                // From here on each object follows the same steps as the single-object insert:
                // create the row, cache the key, then append both lists item by item, reusing
                // cached keys.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> recipesList = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) object).realmGet$recipes();
                if (recipesList != null) {
                    OsList recipesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.recipesColKey);
                    for (com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb recipesItem : recipesList) {
                        Long cacheItemIndexrecipes = cache.get(recipesItem);
                        if (cacheItemIndexrecipes == null) {
                            cacheItemIndexrecipes = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insert(realm, recipesItem, cache);
                        }
                        recipesOsList.addRow(cacheItemIndexrecipes);
                    }
                }
                RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> additionalItemsList = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) object).realmGet$additionalItems();
                if (additionalItemsList != null) {
                    OsList additionalItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.additionalItemsColKey);
                    for (com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb additionalItemsItem : additionalItemsList) {
                        Long cacheItemIndexadditionalItems = cache.get(additionalItemsItem);
                        if (cacheItemIndexadditionalItems == null) {
                            cacheItemIndexadditionalItems = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insert(realm, additionalItemsItem, cache);
                        }
                        additionalItemsOsList.addRow(cacheItemIndexadditionalItems);
                    }
                }
            }
        }
    }

    /**
     * The batch form of insertOrUpdate: it skips objects already cached and records existing keys
     * just as the batch insert does, then writes both lists with the overwrite-or-rebuild rule and
     * nested insertOrUpdate calls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListDbColumnInfo columnInfo = (ShoppingListDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb.class);
        com.evromex.android.shoppinglist.data.datasource.ShoppingListDb object = null;
        while (objects.hasNext()) {
            object = (com.evromex.android.shoppinglist.data.datasource.ShoppingListDb) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                OsList recipesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.recipesColKey);
                RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> recipesList = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) object).realmGet$recipes();
                // The overwrite branch applies only when the source list's size equals the size of
                // the freshly created row's list; otherwise that list is cleared and rebuilt in
                // source order.
                if (recipesList != null && recipesList.size() == recipesOsList.size()) {
                    // Equal lengths: overwrite each element in place
                    int objectCount = recipesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb recipesItem = recipesList.get(i);
                        Long cacheItemIndexrecipes = cache.get(recipesItem);
                        if (cacheItemIndexrecipes == null) {
                            cacheItemIndexrecipes = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insertOrUpdate(realm, recipesItem, cache);
                        }
                        recipesOsList.setRow(i, cacheItemIndexrecipes);
                    }
                } else {
                    recipesOsList.removeAll();
                    if (recipesList != null) {
                        for (com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb recipesItem : recipesList) {
                            Long cacheItemIndexrecipes = cache.get(recipesItem);
                            if (cacheItemIndexrecipes == null) {
                                cacheItemIndexrecipes = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insertOrUpdate(realm, recipesItem, cache);
                            }
                            recipesOsList.addRow(cacheItemIndexrecipes);
                        }
                    }
                }

                // Same handling for additionalItems, using the same row key.
                OsList additionalItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.additionalItemsColKey);
                RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> additionalItemsList = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) object).realmGet$additionalItems();
                if (additionalItemsList != null && additionalItemsList.size() == additionalItemsOsList.size()) {
                    // Equal lengths: overwrite each element in place
                    int objectCount = additionalItemsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb additionalItemsItem = additionalItemsList.get(i);
                        Long cacheItemIndexadditionalItems = cache.get(additionalItemsItem);
                        if (cacheItemIndexadditionalItems == null) {
                            cacheItemIndexadditionalItems = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insertOrUpdate(realm, additionalItemsItem, cache);
                        }
                        additionalItemsOsList.setRow(i, cacheItemIndexadditionalItems);
                    }
                } else {
                    additionalItemsOsList.removeAll();
                    if (additionalItemsList != null) {
                        for (com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb additionalItemsItem : additionalItemsList) {
                            Long cacheItemIndexadditionalItems = cache.get(additionalItemsItem);
                            if (cacheItemIndexadditionalItems == null) {
                                cacheItemIndexadditionalItems = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insertOrUpdate(realm, additionalItemsItem, cache);
                            }
                            additionalItemsOsList.addRow(cacheItemIndexadditionalItems);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth. Past that depth, or for a null object, it returns
     * null, so a parent list receives a null element at that position. With maxDepth 1, the root
     * at depth 0 gets both lists filled with children copied at depth 1.
     */
    public static com.evromex.android.shoppinglist.data.datasource.ShoppingListDb createDetachedCopy(com.evromex.android.shoppinglist.data.datasource.ShoppingListDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache holds each copy together with the shallowest depth at which it was built. If
        // the object is reached again at the same depth or deeper, that copy is returned as it is.
        // If it is reached at a shallower depth, the same instance is refilled so it can hold more
        // levels; for example, a copy first made at depth 2 with maxDepth 2 has null lists, and
        // reaching it again at depth 0 rebuilds them.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.evromex.android.shoppinglist.data.datasource.ShoppingListDb unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.evromex.android.shoppinglist.data.datasource.ShoppingListDb();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.evromex.android.shoppinglist.data.datasource.ShoppingListDb) cachedObject.object;
            }
            unmanagedObject = (com.evromex.android.shoppinglist.data.datasource.ShoppingListDb) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface unmanagedCopy = (com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) unmanagedObject;
        com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface realmSource = (com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // At exactly maxDepth the list is set to null instead of empty, which marks it as cut off
        // and not copied.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$recipes(null);
        } else {
            RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> managedrecipesList = realmSource.realmGet$recipes();
            RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb> unmanagedrecipesList = new RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb>();
            // The new list is attached before it is filled, so the copy already holds it while the
            // recursive child copies are being built.
            unmanagedCopy.realmSet$recipes(unmanagedrecipesList);
            int nextDepth = currentDepth + 1;
            int size = managedrecipesList.size();
            for (int i = 0; i < size; i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb item = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.createDetachedCopy(managedrecipesList.get(i), nextDepth, maxDepth, cache);
                unmanagedrecipesList.add(item);
            }
        }
        // Same depth rule and filling order as recipes, applied to additionalItems.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$additionalItems(null);
        } else {
            RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> managedadditionalItemsList = realmSource.realmGet$additionalItems();
            RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb> unmanagedadditionalItemsList = new RealmList<com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb>();
            unmanagedCopy.realmSet$additionalItems(unmanagedadditionalItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedadditionalItemsList.size();
            for (int i = 0; i < size; i++) {
                com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb item = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.createDetachedCopy(managedadditionalItemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedadditionalItemsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted or closed proxy. Otherwise it shows only the list
     * sizes and never the items, for example ShoppingListDb =
     * proxy[{recipes:RealmList<ShoppingListRecipeDb>[2]},{additionalItems:RealmList<ShoppingListAdditionalItemDb>[0]}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ShoppingListDb = proxy[");
        stringBuilder.append("{recipes:");
        stringBuilder.append("RealmList<ShoppingListRecipeDb>[").append(realmGet$recipes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalItems:");
        stringBuilder.append("RealmList<ShoppingListAdditionalItemDb>[").append(realmGet$additionalItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the usual multiply-by-31 scheme. The
     * 64-bit key is folded into an int by XOR-ing its high and low halves. Proxies that equals
     * accepts share all three inputs, so they always produce the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of the same proxy class and have the same realm
     * path, the same frozen state, the same realm version, the same table name and the same object
     * key. A live proxy and a frozen proxy of the same row are therefore never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy aShoppingListDb = (com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aShoppingListDb.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs makes proxies of one row taken at different realm versions
        // unequal, even though they share path, table and key.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShoppingListDb.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aShoppingListDb.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
