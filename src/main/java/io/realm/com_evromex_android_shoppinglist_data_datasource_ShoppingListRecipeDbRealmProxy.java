/*
 * Binds the ShoppingListRecipeDb model to a Realm table, so that reading or writing a field on a
 * managed object reads or writes a column of one row instead of a Java field. The nested
 * column-info class resolves the nine column keys once from the schema. Every accessor then goes
 * through proxyState, which holds the owning Realm and the Row, and checks that the Realm is valid
 * first. The static methods move data in from a JSONObject or a JsonReader, from an unmanaged
 * object (copyOrUpdate, copy, update) or straight into native rows (insert, insertOrUpdate), and
 * createDetachedCopy moves data back out. Proxies are constructed only while
 * BaseRealm.objectContext holds the realm, row and column info; each factory here sets that
 * context just before construction and clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb;
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

public class com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy extends ShoppingListRecipeDb
        implements RealmObjectProxy, com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface {

    /**
     * Holds the table column keys for the nine persisted fields, looked up by name in the object
     * schema once, so accessors address columns by key instead of by name on every call.
     */
    static final class ShoppingListRecipeDbColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column; copyOrUpdate, insert, insertOrUpdate and the JSONObject
         * import search this column to find an existing row.
         */
        long localIdColKey;
        long recipeIdColKey;
        long idColKey;
        long imageUrlColKey;
        long titleColKey;
        /**
         * Key of the link-list column to ShoppingListIngredientDb rows; it is read with
         * getModelList rather than with a scalar getter.
         */
        long ingredientsColKey;
        long isMideVioColKey;
        long isSyncedAddColKey;
        long markedForDeletionColKey;

        /**
         * Fills every key from the "ShoppingListRecipeDb" entry of the schema. The 9 passed to
         * super matches the nine addColumnDetails calls, so adding a persisted field means adding
         * a key field here, a line in both copy paths and raising that count.
         */
        ShoppingListRecipeDbColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShoppingListRecipeDb");
            this.localIdColKey = this.addColumnDetails("localId", "localId", objectSchemaInfo);
            this.recipeIdColKey = this.addColumnDetails("recipeId", "recipeId", objectSchemaInfo);
            this.idColKey = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.imageUrlColKey = this.addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.titleColKey = this.addColumnDetails("title", "title", objectSchemaInfo);
            this.ingredientsColKey = this.addColumnDetails("ingredients", "ingredients", objectSchemaInfo);
            this.isMideVioColKey = this.addColumnDetails("isMideVio", "isMideVio", objectSchemaInfo);
            this.isSyncedAddColKey = this.addColumnDetails("isSyncedAdd", "isSyncedAdd", objectSchemaInfo);
            this.markedForDeletionColKey = this.addColumnDetails("markedForDeletion", "markedForDeletion", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the superclass takes its own state from src, then
         * copy(src, this) transfers the nine keys.
         */
        ShoppingListRecipeDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ShoppingListRecipeDbColumnInfo(this, mutable);
        }

        /**
         * Casts both sides to this class, so it must only be given column info of this model; a
         * key left out of this list would stay unset in every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShoppingListRecipeDbColumnInfo src = (ShoppingListRecipeDbColumnInfo) rawSrc;
            final ShoppingListRecipeDbColumnInfo dst = (ShoppingListRecipeDbColumnInfo) rawDst;
            dst.localIdColKey = src.localIdColKey;
            dst.recipeIdColKey = src.recipeIdColKey;
            dst.idColKey = src.idColKey;
            dst.imageUrlColKey = src.imageUrlColKey;
            dst.titleColKey = src.titleColKey;
            dst.ingredientsColKey = src.ingredientsColKey;
            dst.isMideVioColKey = src.isMideVioColKey;
            dst.isSyncedAddColKey = src.isSyncedAddColKey;
            dst.markedForDeletionColKey = src.markedForDeletionColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both are assigned only in realm$injectObjectContext; every getter and setter dereferences
     * them, so a proxy must have its context injected before any field is touched.
     */
    private ShoppingListRecipeDbColumnInfo columnInfo;
    private ProxyState<ShoppingListRecipeDb> proxyState;
    /**
     * Lazily created wrapper around the native ingredients list, kept so that repeated
     * realmGet$ingredients calls return the same RealmList object.
     */
    private RealmList<ShoppingListIngredientDb> ingredientsRealmList;

    /**
     * Relies on proxyState already being set when this body runs; every construction site in this
     * class sets BaseRealm.objectContext right before the new expression, which is what
     * realm$injectObjectContext reads. Marking construction finished switches all setters from
     * their under-construction branch, which applies or drops default values, to the normal branch
     * that validates and writes to the row.
     */
    com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info, default-value flag and excluded field names from the
     * thread-local context. The null check makes a second call a no-op, so the state captured the
     * first time stays for the life of the proxy even if the context later changes.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ShoppingListRecipeDbColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ShoppingListRecipeDb>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the string straight from the row at its column key; checkIfValid runs first so an
     * invalid Realm is reported before any native read is attempted.
     */
    @Override
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    /**
     * The primary key can only be written as part of row creation (createRowWithPrimaryKey,
     * createObjectInternal or OsObjectBuilder). During construction any value, including a
     * default, is silently dropped; once construction has finished every call throws
     * RealmException, even when the value equals the stored key.
     */
    @Override
    public void realmSet$localId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'localId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$recipeId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.recipeIdColKey);
    }

    /**
     * Two modes. While under construction the value is dropped when defaults are not accepted, and
     * otherwise written through the table with the trailing flag set to true, marking it as a
     * default value. After construction the Realm is validated and the value written through the
     * row. In both modes null is rejected with IllegalArgumentException because the column is
     * required.
     */
    @Override
    public void realmSet$recipeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is fetched before the null check so the write below uses the same row and
            // object key that the context injected.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'recipeId' to null.");
            }
            row.getTable().setString(columnInfo.recipeIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'recipeId' to null.");
        }
        // Normal path: the row setter writes the value at once, so it is only valid inside a write
        // transaction held by the caller.
        proxyState.getRow$realm().setString(columnInfo.recipeIdColKey, value);
    }

    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * Same two-mode pattern as realmSet$recipeId; id is a required column, so null throws in both
     * modes.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            }
            row.getTable().setString(columnInfo.idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.idColKey, value);
    }

    @Override
    public String realmGet$imageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imageUrlColKey);
    }

    /**
     * imageUrl is the only nullable string column in the schema, so here null is stored with
     * setNull rather than rejected, in both the construction path and the normal path.
     */
    @Override
    public void realmSet$imageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The construction-path null write also carries the trailing true flag, so a null
                // default is recorded the same way as a non-null one.
                row.getTable().setNull(columnInfo.imageUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.imageUrlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageUrlColKey, value);
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * title is required: null throws IllegalArgumentException; otherwise the same
     * construction-or-normal write as recipeId.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    /**
     * Returns the cached wrapper when present; otherwise wraps the row's native link list. The
     * wrapper is managed, so adds and clears made through it go straight to the stored list, which
     * is how the JSONObject import fills ingredients after clearing it.
     */
    @Override
    public RealmList<ShoppingListIngredientDb> realmGet$ingredients() {
        proxyState.getRealm$realm().checkIfValid();
        if (ingredientsRealmList != null) {
            return ingredientsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ingredientsColKey);
            ingredientsRealmList = new RealmList<ShoppingListIngredientDb>(ShoppingListIngredientDb.class, osList, proxyState.getRealm$realm());
            return ingredientsRealmList;
        }
    }

    /**
     * Replaces all stored ingredient links with the given list; null means an empty list. Under
     * construction it first turns an unmanaged list into managed objects, then both modes share
     * the write at the end.
     */
    @Override
    public void realmSet$ingredients(RealmList<ShoppingListIngredientDb> value) {
        // During construction the value is dropped when defaults are not accepted or when
        // "ingredients" is among the excluded fields; the JSONObject import adds that name when
        // its input carries the field, so a default list cannot overwrite the imported one.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if ((proxyState.getExcludeFields$realm().contains("ingredients"))) {
                return;
            }
            // An unmanaged list is rebuilt so that each element is managed: null and already
            // managed items are kept as they are, others are copied in with copyToRealmOrUpdate.
            // The rebuilt list replaces value, and control falls through to the shared write below
            // instead of returning.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ShoppingListIngredientDb> original = value;
                value = new RealmList<ShoppingListIngredientDb>();
                for (ShoppingListIngredientDb item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // What the link list stores are object keys: each element's own row key is taken from its
        // proxy state and written at the matching position.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ingredientsColKey);
        // Example: the stored list has 3 links and value has 3 items, so positions 0 to 2 are
        // overwritten in place with setRow. With 2 items against 3 stored links the list is
        // emptied and 2 keys are appended in order.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ShoppingListIngredientDb linkedObject = value.get(i);
                // Each element is passed to checkValidObject before its proxy state is read; the
                // next line casts it to RealmObjectProxy, so a plain unmanaged element cannot be
                // written through this path.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Emptying before the null check is what makes a null value mean an empty list rather
            // than leaving the old links in place.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ShoppingListIngredientDb linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // addRow appends, so the final order equals the order of value.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads a required boolean column; there is no null case because the schema marks it REQUIRED.
     */
    @Override
    public boolean realmGet$isMideVio() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMideVioColKey);
    }

    /**
     * No null check is needed because a primitive boolean cannot be null; otherwise the same
     * construction-or-normal write as the string setters, with the trailing true flag marking a
     * default.
     */
    @Override
    public void realmSet$isMideVio(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isMideVioColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isMideVioColKey, value);
    }

    /**
     * Same required-boolean read as realmGet$isMideVio, on its own column key.
     */
    @Override
    public boolean realmGet$isSyncedAdd() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSyncedAddColKey);
    }

    /**
     * Same two-mode write as realmSet$isMideVio, on the isSyncedAdd column.
     */
    @Override
    public void realmSet$isSyncedAdd(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSyncedAddColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSyncedAddColKey, value);
    }

    /**
     * Same required-boolean read, on the markedForDeletion column.
     */
    @Override
    public boolean realmGet$markedForDeletion() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.markedForDeletionColKey);
    }

    /**
     * Same two-mode write as the other boolean setters, on the markedForDeletion column.
     */
    @Override
    public void realmSet$markedForDeletion(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.markedForDeletionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.markedForDeletionColKey, value);
    }

    /**
     * Declares the schema this class expects: nine persisted properties and no computed ones,
     * matching the 9 and 0 passed to the builder. localId is the primary key; recipeId, id, title
     * and the three booleans are required; imageUrl is the only optional string, which is why only
     * its setter accepts null.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ShoppingListRecipeDb", false, 9, 0);
        builder.addPersistedProperty("", "localId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "recipeId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "imageUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // The link list takes no primary-key, indexed or required flags; its target is named by
        // the schema class name of the ingredient model.
        builder.addPersistedLinkProperty("", "ingredients", RealmFieldType.LIST, "ShoppingListIngredientDb");
        builder.addPersistedProperty("", "isMideVio", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "isSyncedAdd", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "markedForDeletion", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the instance built once at class load, not a fresh copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info whose keys come from the schema passed in, so they reflect the
     * tables actually present rather than the expected declaration.
     */
    public static ShoppingListRecipeDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShoppingListRecipeDbColumnInfo(schemaInfo);
    }

    /**
     * Same name as the schema entry read by ShoppingListRecipeDbColumnInfo and as
     * INTERNAL_CLASS_NAME; all three must agree for name lookups to find this table.
     */
    public static String getSimpleClassName() {
        return "ShoppingListRecipeDb";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ShoppingListRecipeDb";
    }

    /**
     * Imports one JSON object. With update true it first looks for a row whose localId matches
     * and, if found, wraps that row; otherwise it creates a new row keyed by localId. Each field
     * present in the JSON is then written through the setters, and fields absent from the JSON are
     * left untouched, so an update changes only what the JSON carries.
     */
    @SuppressWarnings("cast")
    public static ShoppingListRecipeDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because "ingredients" is the only field this method can exclude.
        final List<String> excludeFields = new ArrayList<String>(1);
        ShoppingListRecipeDb obj = null;
        if (update) {
            Table table = realm.getTable(ShoppingListRecipeDb.class);
            ShoppingListRecipeDbColumnInfo columnInfo = (ShoppingListRecipeDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListRecipeDb.class);
            long pkColumnKey = columnInfo.localIdColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a missing key and for a JSON null, so either case
            // leaves rowIndex at NO_MATCH and skips the search.
            if (!json.isNull("localId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("localId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor and cleared in finally, so a
                // throwing constructor leaves no stale state for the next proxy built on this
                // thread. Defaults are not accepted (false), so constructing over the existing row
                // cannot overwrite its stored fields.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ShoppingListRecipeDb.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Excluding ingredients when the JSON
        // carries it stops a default list from being written during creation, since the JSON list
        // is written below anyway.
        if (obj == null) {
            if (json.has("ingredients")) {
                excludeFields.add("ingredients");
            }
            // A present-but-null localId passes null as the key to createObjectInternal; an absent
            // localId throws before anything is created, so every created row has its key fixed at
            // creation.
            if (json.has("localId")) {
                if (json.isNull("localId")) {
                    obj = (io.realm.com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy) realm.createObjectInternal(ShoppingListRecipeDb.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy) realm.createObjectInternal(ShoppingListRecipeDb.class, json.getString("localId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
            }
        }
        // Each block writes only when the key is present. For recipeId, id and title a JSON null
        // reaches the setter, which throws because those columns are required; for imageUrl a null
        // clears the column.
        if (json.has("recipeId")) {
            if (json.isNull("recipeId")) {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$recipeId(null);
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$recipeId((String) json.getString("recipeId"));
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$imageUrl(null);
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        // A JSON null empties the list through realmSet$ingredients(null). An array replaces the
        // list: it is cleared first, then each element is imported by the ingredient proxy with
        // the same update flag and appended, so order follows the array. Example: 4 existing links
        // and a 2-element array leave exactly those 2 links.
        if (json.has("ingredients")) {
            if (json.isNull("ingredients")) {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$ingredients(null);
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmGet$ingredients().clear();
                JSONArray array = json.getJSONArray("ingredients");
                for (int i = 0; i < array.length(); i++) {
                    ShoppingListIngredientDb item = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmGet$ingredients().add(item);
                }
            }
        }
        // Booleans cannot be null: a JSON null throws rather than defaulting to false, while an
        // absent key leaves the stored value as it is.
        if (json.has("isMideVio")) {
            if (json.isNull("isMideVio")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMideVio' to null.");
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$isMideVio((boolean) json.getBoolean("isMideVio"));
            }
        }
        if (json.has("isSyncedAdd")) {
            if (json.isNull("isSyncedAdd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSyncedAdd' to null.");
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$isSyncedAdd((boolean) json.getBoolean("isSyncedAdd"));
            }
        }
        if (json.has("markedForDeletion")) {
            if (json.isNull("markedForDeletion")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'markedForDeletion' to null.");
            } else {
                ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$markedForDeletion((boolean) json.getBoolean("markedForDeletion"));
            }
        }
        // On a new row, fields the JSON lacks keep whatever createObjectInternal wrote, including
        // any accepted defaults.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged ShoppingListRecipeDb, then copies it into the
     * Realm with copyToRealmOrUpdate, so an existing row with the same localId is updated rather
     * than duplicated. Unlike the JSONObject import, fields absent from the stream keep whatever
     * the new ShoppingListRecipeDb holds, and those values are written as well.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ShoppingListRecipeDb createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ShoppingListRecipeDb obj = new ShoppingListRecipeDb();
        // Set when the localId name is seen, even with a null value, and checked only after
        // endObject, so a missing key is reported once the whole object has been consumed.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                // peek decides between reading a string and consuming a null; the null token must
                // still be consumed with skipValue so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$localId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$localId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("recipeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$recipeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$recipeId(null);
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$id(null);
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$imageUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$imageUrl(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$title(null);
                }
            } else if (name.equals("ingredients")) {
                // A null token sets the list to null. Otherwise a fresh empty list is set first,
                // each array element is read by the ingredient proxy's stream reader, which
                // consumes exactly one object per step, and the result is appended to the list
                // read back through realmGet$ingredients.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$ingredients(null);
                } else {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$ingredients(new RealmList<ShoppingListIngredientDb>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ShoppingListIngredientDb item = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmGet$ingredients().add(item);
                    }
                    // endArray must follow the loop so the reader is positioned on the next name
                    // of this object.
                    reader.endArray();
                }
            } else if (name.equals("isMideVio")) {
                // The null token is consumed before throwing, so the reader is left after the
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMideVio' to null.");
                } else {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$isMideVio((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isSyncedAdd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSyncedAdd' to null.");
                } else {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$isSyncedAdd((boolean) reader.nextBoolean());
                }
            } else if (name.equals("markedForDeletion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'markedForDeletion' to null.");
                } else {
                    ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) obj).realmSet$markedForDeletion((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Fields were already copied into the unmanaged object by now, but nothing reaches the
        // Realm unless this check passes.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context, constructing, then
     * clearing it. Defaults are not accepted, so the row's stored values stay as they are.
     */
    static com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ShoppingListRecipeDb.class), false, Collections.<String>emptyList());
        io.realm.com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy obj = new io.realm.com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Chooses among returning the object itself, returning a cached result, updating a matching
     * row, or creating a new one. An unfrozen proxy owned by a Realm on another thread is
     * rejected; one already in the same Realm file, matched by path, is returned unchanged. Frozen
     * objects skip these checks and are copied like unmanaged ones.
     */
    public static ShoppingListRecipeDb copyOrUpdate(Realm realm, ShoppingListRecipeDbColumnInfo columnInfo, ShoppingListRecipeDb object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results during one copy operation; a hit
        // means this object was already handled, possibly higher up a chain of links, so the same
        // row is reused instead of copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShoppingListRecipeDb) cachedRealmObject;
        }

        ShoppingListRecipeDb realmObject = null;
        // With update set the primary key decides: a matching row is wrapped, cached and
        // overwritten through update; no match clears canUpdate and falls back to copy, which
        // creates a new row. Example: localId "a" present in the table goes to update, absent goes
        // to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ShoppingListRecipeDb.class);
            long pkColumnKey = columnInfo.localIdColKey;
            String value = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$localId();
            long objKey = table.findFirstString(pkColumnKey, value);
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy();
                    // Cached before update runs, so an ingredient link that leads back to this
                    // recipe resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The original update flag, not canUpdate, is passed to copy, so ingredients can still be
        // updated by key even when the recipe itself is new.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged object: scalar columns are staged in an OsObjectBuilder,
     * the row is created with all of them at once, and only then are links filled. A cached result
     * for the same object is returned instead of making a second row.
     */
    public static ShoppingListRecipeDb copy(Realm realm, ShoppingListRecipeDbColumnInfo columnInfo, ShoppingListRecipeDb newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShoppingListRecipeDb) cachedRealmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ShoppingListRecipeDb.class), flags);
        // The primary key is staged with the other columns and written when createNewObject runs,
        // so it is set at creation as realmSet$localId requires.
        builder.addString(columnInfo.localIdColKey, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject).realmGet$localId());
        builder.addString(columnInfo.recipeIdColKey, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject).realmGet$recipeId());
        builder.addString(columnInfo.idColKey, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.imageUrlColKey, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject).realmGet$imageUrl());
        builder.addString(columnInfo.titleColKey, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject).realmGet$title());
        builder.addBoolean(columnInfo.isMideVioColKey, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject).realmGet$isMideVio());
        builder.addBoolean(columnInfo.isSyncedAddColKey, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject).realmGet$isSyncedAdd());
        builder.addBoolean(columnInfo.markedForDeletionColKey, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject).realmGet$markedForDeletion());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new proxy is cached before the ingredients are copied, which lets an ingredient
        // chain that reaches this object again reuse this row.
        io.realm.com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list empty. Otherwise the managed list is
        // cleared, then each element is taken from the cache or copied with the ingredient proxy's
        // copyOrUpdate, keeping the original order and the update flag.
        RealmList<ShoppingListIngredientDb> ingredientsMngList = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject).realmGet$ingredients();
        if (ingredientsMngList != null) {
            RealmList<ShoppingListIngredientDb> ingredientsManagedCopy = realmObjectCopy.realmGet$ingredients();
            ingredientsManagedCopy.clear();
            for (int i = 0; i < ingredientsMngList.size(); i++) {
                ShoppingListIngredientDb ingredientsItem = ingredientsMngList.get(i);
                ShoppingListIngredientDb cacheshoppingListIngredientDb = (ShoppingListIngredientDb) cache.get(ingredientsItem);
                if (cacheshoppingListIngredientDb != null) {
                    ingredientsManagedCopy.add(cacheshoppingListIngredientDb);
                } else {
                    ingredientsManagedCopy.add(com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.ShoppingListIngredientDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class), ingredientsItem, update, cache, flags));
                }
            }
        }

        // Returns the managed proxy, never the unmanaged input.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table without building a proxy and returns its row key.
     * The cache here maps objects to row keys instead of proxies.
     */
    public static long insert(Realm realm, ShoppingListRecipeDb object, Map<RealmModel, Long> cache) {
        // A same-Realm managed object is not written again; its existing row key is returned.
        // Frozen objects take the full insert path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ShoppingListRecipeDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListRecipeDbColumnInfo columnInfo = (ShoppingListRecipeDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListRecipeDb.class);
        long pkColumnKey = columnInfo.localIdColKey;
        String primaryKeyValue = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$localId();
        long rowIndex = Table.NO_MATCH;
        // A null localId skips the search, and the row is then created with a null primary key.
        // Any existing row with the key makes throwDuplicatePrimaryKeyException throw, so insert
        // never overwrites a row.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the list is filled so an ingredient that leads back here
        // finds this key instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$recipeId = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$recipeId();
        // Null strings are skipped because the row is brand new; the trailing false marks the
        // written values as ordinary rather than default values.
        if (realmGet$recipeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
        }
        String realmGet$id = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
        }
        String realmGet$imageUrl = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
        }
        String realmGet$title = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }

        RealmList<ShoppingListIngredientDb> realmGet$ingredients = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$ingredients();
        if (realmGet$ingredients != null) {
            // A null list leaves the link list empty. Otherwise each ingredient is inserted
            // through its own proxy unless already in the cache, and the resulting keys are
            // appended in list order.
            OsList ingredientsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ingredientsColKey);
            for (ShoppingListIngredientDb ingredientsItem : realmGet$ingredients) {
                Long cacheItemIndexshoppingListIngredientDb = cache.get(ingredientsItem);
                if (cacheItemIndexshoppingListIngredientDb == null) {
                    cacheItemIndexshoppingListIngredientDb = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insert(realm, ingredientsItem, cache);
                }
                ingredientsOsList.addRow(cacheItemIndexshoppingListIngredientDb);
            }
        }

        // Booleans are always written, since a primitive getter cannot return null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMideVioColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$isMideVio(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedAddColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$isSyncedAdd(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.markedForDeletionColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$markedForDeletion(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are fetched once, then each
     * object goes through the same steps. Objects already in the cache are skipped, and same-Realm
     * managed objects are cached with their existing key instead of being written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ShoppingListRecipeDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListRecipeDbColumnInfo columnInfo = (ShoppingListRecipeDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListRecipeDb.class);
        long pkColumnKey = columnInfo.localIdColKey;
        ShoppingListRecipeDb object = null;
        while (objects.hasNext()) {
            object = (ShoppingListRecipeDb) objects.next();
            // An object seen earlier in this batch, or already inserted through another path
            // sharing this cache, is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$localId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // Same duplicate rule as single insert: an existing key throws and stops the loop
                // at this object.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$recipeId = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$recipeId();
            if (realmGet$recipeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
            }
            String realmGet$id = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
            }
            String realmGet$imageUrl = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
            }
            String realmGet$title = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            }

            RealmList<ShoppingListIngredientDb> realmGet$ingredients = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$ingredients();
            if (realmGet$ingredients != null) {
                // Same list handling as single insert: appended in order, ingredients inserted
                // through their proxy unless cached.
                OsList ingredientsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ingredientsColKey);
                for (ShoppingListIngredientDb ingredientsItem : realmGet$ingredients) {
                    Long cacheItemIndexshoppingListIngredientDb = cache.get(ingredientsItem);
                    if (cacheItemIndexshoppingListIngredientDb == null) {
                        cacheItemIndexshoppingListIngredientDb = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insert(realm, ingredientsItem, cache);
                    }
                    ingredientsOsList.addRow(cacheItemIndexshoppingListIngredientDb);
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMideVioColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$isMideVio(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedAddColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$isSyncedAdd(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.markedForDeletionColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$markedForDeletion(), false);
        }
    }

    /**
     * Like insert, but a row with the same localId is reused and overwritten instead of raising a
     * duplicate-key error; a managed object of the same Realm file still returns its key without
     * writing.
     */
    public static long insertOrUpdate(Realm realm, ShoppingListRecipeDb object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ShoppingListRecipeDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListRecipeDbColumnInfo columnInfo = (ShoppingListRecipeDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListRecipeDb.class);
        long pkColumnKey = columnInfo.localIdColKey;
        String primaryKeyValue = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$localId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No else branch: a found row is simply reused, which is the difference from insert.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Because the row may already hold values, null strings are written as null rather than
        // skipped, so no value from the earlier row survives.
        String realmGet$recipeId = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$recipeId();
        if (realmGet$recipeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, false);
        }
        String realmGet$id = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }
        String realmGet$imageUrl = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, false);
        }
        String realmGet$title = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }

        // Same equal-length rule as realmSet$ingredients: with equal sizes the positions are
        // overwritten in place; otherwise the list is emptied and rebuilt, and a null source
        // leaves it empty. Each ingredient goes through its proxy's insertOrUpdate unless already
        // cached.
        OsList ingredientsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ingredientsColKey);
        RealmList<ShoppingListIngredientDb> realmGet$ingredients = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$ingredients();
        if (realmGet$ingredients != null && realmGet$ingredients.size() == ingredientsOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = realmGet$ingredients.size();
            for (int i = 0; i < objects; i++) {
                ShoppingListIngredientDb ingredientsItem = realmGet$ingredients.get(i);
                Long cacheItemIndexshoppingListIngredientDb = cache.get(ingredientsItem);
                if (cacheItemIndexshoppingListIngredientDb == null) {
                    cacheItemIndexshoppingListIngredientDb = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                }
                ingredientsOsList.setRow(i, cacheItemIndexshoppingListIngredientDb);
            }
        } else {
            ingredientsOsList.removeAll();
            if (realmGet$ingredients != null) {
                for (ShoppingListIngredientDb ingredientsItem : realmGet$ingredients) {
                    Long cacheItemIndexshoppingListIngredientDb = cache.get(ingredientsItem);
                    if (cacheItemIndexshoppingListIngredientDb == null) {
                        cacheItemIndexshoppingListIngredientDb = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                    }
                    ingredientsOsList.addRow(cacheItemIndexshoppingListIngredientDb);
                }
            }
        }

        // Booleans are written unconditionally, overwriting any earlier values on a reused row.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMideVioColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$isMideVio(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedAddColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$isSyncedAdd(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.markedForDeletionColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$markedForDeletion(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the table, native pointer and column info fetched once;
     * cached objects are skipped and same-Realm managed objects are cached with their existing
     * key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ShoppingListRecipeDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListRecipeDbColumnInfo columnInfo = (ShoppingListRecipeDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListRecipeDb.class);
        long pkColumnKey = columnInfo.localIdColKey;
        ShoppingListRecipeDb object = null;
        while (objects.hasNext()) {
            object = (ShoppingListRecipeDb) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$localId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            // Cached before the list is rebuilt, so a link back to this object from an ingredient
            // resolves to this row.
            cache.put(object, rowIndex);
            String realmGet$recipeId = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$recipeId();
            if (realmGet$recipeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, false);
            }
            String realmGet$id = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
            }
            String realmGet$imageUrl = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, false);
            }
            String realmGet$title = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
            }

            // Per-object list rebuild, same rule as the single insertOrUpdate: in-place setRow for
            // equal sizes, otherwise removeAll then addRow.
            OsList ingredientsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ingredientsColKey);
            RealmList<ShoppingListIngredientDb> realmGet$ingredients = ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$ingredients();
            if (realmGet$ingredients != null && realmGet$ingredients.size() == ingredientsOsList.size()) {
                // For lists of equal lengths, set each element directly.
                int objectsSize = realmGet$ingredients.size();
                for (int i = 0; i < objectsSize; i++) {
                    ShoppingListIngredientDb ingredientsItem = realmGet$ingredients.get(i);
                    Long cacheItemIndexshoppingListIngredientDb = cache.get(ingredientsItem);
                    if (cacheItemIndexshoppingListIngredientDb == null) {
                        cacheItemIndexshoppingListIngredientDb = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                    }
                    ingredientsOsList.setRow(i, cacheItemIndexshoppingListIngredientDb);
                }
            } else {
                ingredientsOsList.removeAll();
                if (realmGet$ingredients != null) {
                    for (ShoppingListIngredientDb ingredientsItem : realmGet$ingredients) {
                        Long cacheItemIndexshoppingListIngredientDb = cache.get(ingredientsItem);
                        if (cacheItemIndexshoppingListIngredientDb == null) {
                            cacheItemIndexshoppingListIngredientDb = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                        }
                        ingredientsOsList.addRow(cacheItemIndexshoppingListIngredientDb);
                    }
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMideVioColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$isMideVio(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedAddColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$isSyncedAdd(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.markedForDeletionColKey, rowIndex, ((com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) object).realmGet$markedForDeletion(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth. Example with
     * maxDepth 1: the recipe at depth 0 gets a new list whose ingredients are copied at depth 1;
     * with maxDepth 0 its list is set to null. Past maxDepth, or for a null object, null is
     * returned.
     */
    public static ShoppingListRecipeDb createDetachedCopy(ShoppingListRecipeDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps each copy with the smallest depth it was reached at. Reached again at
        // the same or a deeper level, the existing copy is returned; reached at a shallower level,
        // the same copy is refilled with the new depth so links it could not follow before are
        // copied now. Example: first at depth 2, later at depth 1, so it is refilled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShoppingListRecipeDb unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ShoppingListRecipeDb();
            // Put in the cache before any field is copied, so a cycle through ingredients returns
            // this copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (ShoppingListRecipeDb) cachedObject.object;
            }
            unmanagedObject = (ShoppingListRecipeDb) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface unmanagedCopy = (com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) unmanagedObject;
        com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface realmSource = (com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) realmObject;
        // Setting localId here goes to the unmanaged model, so the primary-key restriction of the
        // proxy setter does not apply.
        unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());
        unmanagedCopy.realmSet$recipeId(realmSource.realmGet$recipeId());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$imageUrl(realmSource.realmGet$imageUrl());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());

        // Deep copy of ingredients
        if (currentDepth == maxDepth) {
            // At maxDepth the list is not followed and is set to null rather than to an empty
            // list.
            unmanagedCopy.realmSet$ingredients(null);
        } else {
            RealmList<ShoppingListIngredientDb> managedingredientsList = realmSource.realmGet$ingredients();
            RealmList<ShoppingListIngredientDb> unmanagedingredientsList = new RealmList<ShoppingListIngredientDb>();
            // The list is attached before it is filled, so it is the same object the later adds go
            // into.
            unmanagedCopy.realmSet$ingredients(unmanagedingredientsList);
            int nextDepth = currentDepth + 1;
            int size = managedingredientsList.size();
            for (int i = 0; i < size; i++) {
                // Elements go one level deeper; an element beyond maxDepth would come back null
                // and still be added.
                ShoppingListIngredientDb item = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.createDetachedCopy(managedingredientsList.get(i), nextDepth, maxDepth, cache);
                unmanagedingredientsList.add(item);
            }
        }

        // Booleans are copied after the list, so they are set on the copy even when the recursion
        // above reused cached objects.
        unmanagedCopy.realmSet$isMideVio(realmSource.realmGet$isMideVio());
        unmanagedCopy.realmSet$isSyncedAdd(realmSource.realmGet$isSyncedAdd());
        unmanagedCopy.realmSet$markedForDeletion(realmSource.realmGet$markedForDeletion());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing managed row from newObject in one
     * updateExistingTopLevelObject call and returns the managed object passed in. The primary key
     * is staged with the same value that found the row.
     */
    static ShoppingListRecipeDb update(Realm realm, ShoppingListRecipeDbColumnInfo columnInfo, ShoppingListRecipeDb realmObject, ShoppingListRecipeDb newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface realmObjectTarget = (com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) realmObject;
        com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface realmObjectSource = (com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxyInterface) newObject;
        Table table = realm.getTable(ShoppingListRecipeDb.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addString(columnInfo.recipeIdColKey, realmObjectSource.realmGet$recipeId());
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.imageUrlColKey, realmObjectSource.realmGet$imageUrl());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());

        // Each ingredient is taken from the cache or copied through its proxy with update forced
        // to true, so ingredients with known keys are overwritten too.
        RealmList<ShoppingListIngredientDb> ingredientsRealmList = realmObjectSource.realmGet$ingredients();
        if (ingredientsRealmList != null) {
            RealmList<ShoppingListIngredientDb> ingredientsManagedCopy = new RealmList<ShoppingListIngredientDb>();
            for (int i = 0; i < ingredientsRealmList.size(); i++) {
                ShoppingListIngredientDb ingredientsItem = ingredientsRealmList.get(i);
                ShoppingListIngredientDb cacheshoppingListIngredientDb = (ShoppingListIngredientDb) cache.get(ingredientsItem);
                if (cacheshoppingListIngredientDb != null) {
                    ingredientsManagedCopy.add(cacheshoppingListIngredientDb);
                } else {
                    ingredientsManagedCopy.add(com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.ShoppingListIngredientDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class), ingredientsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.ingredientsColKey, ingredientsManagedCopy);
        } else {
            // A null source list stages an empty list, so update always replaces the ingredient
            // links and never keeps old ones.
            builder.addObjectList(columnInfo.ingredientsColKey, new RealmList<ShoppingListIngredientDb>());
        }

        builder.addBoolean(columnInfo.isMideVioColKey, realmObjectSource.realmGet$isMideVio());
        builder.addBoolean(columnInfo.isSyncedAddColKey, realmObjectSource.realmGet$isSyncedAdd());
        builder.addBoolean(columnInfo.markedForDeletionColKey, realmObjectSource.realmGet$markedForDeletion());
        // Nothing is written until this call, which applies all staged columns to the existing
        // row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for an object whose Realm or row is no longer valid, instead of
     * reading a column. The ingredient list is shown by size only, for example
     * RealmList<ShoppingListIngredientDb>[2] for two links.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ShoppingListRecipeDb = proxy[");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipeId:");
        stringBuilder.append(realmGet$recipeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingredients:");
        stringBuilder.append("RealmList<ShoppingListIngredientDb>[").append(realmGet$ingredients().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMideVio:");
        stringBuilder.append(realmGet$isMideVio());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSyncedAdd:");
        stringBuilder.append(realmGet$isSyncedAdd());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{markedForDeletion:");
        stringBuilder.append(realmGet$markedForDeletion());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row key, starting at 17 and multiplying by 31 at each
     * step. The 64-bit key is folded by XOR of its upper and lower halves; for key 5 that adds 5.
     * Proxies for the same row of the same file hash alike, which matches equals.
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
     * Equal only for proxies of this class on the same file path, with the same frozen state and
     * the same Realm version, on the same table and row key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy aShoppingListRecipeDb = (com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy)o;

            BaseRealm realm = proxyState.getRealm$realm();
            BaseRealm otherRealm = aShoppingListRecipeDb.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
            if (realm.isFrozen() != otherRealm.isFrozen()) return false;
            // Version IDs must match, so two proxies for one row read at different versions are
            // not equal even though their hash codes agree.
            if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
                return false;
            }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShoppingListRecipeDb.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;
        // The row key comparison comes last, after path, version and table have matched, since
        // keys are only meaningful within one table.
        if (proxyState.getRow$realm().getObjectKey() != aShoppingListRecipeDb.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
