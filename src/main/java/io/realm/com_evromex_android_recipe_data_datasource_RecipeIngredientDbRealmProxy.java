/*
 * Backs the RecipeIngredientDb model with a Realm table row: every realmGet$/realmSet$ accessor
 * reads or writes one of ten columns through column keys resolved by RecipeIngredientDbColumnInfo,
 * and two of those columns are links, one to QuantityDb and one back to RecipeIngredientDb. A
 * proxy only works once its proxyState and columnInfo have been filled from the per-thread
 * BaseRealm.objectContext, which newProxyInstance sets just before construction and clears right
 * after. Static helpers bring data in from a JSONObject or a JsonReader, copy unmanaged object
 * graphs into a Realm, bulk-insert rows by object key, and turn managed objects into unmanaged
 * copies up to a depth limit. Each helper that walks the graph threads a caller-supplied cache
 * through its recursion, so shared or cyclic references are handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.recipe.data.datasource.QuantityDb;
import com.evromex.android.recipe.data.datasource.RecipeIngredientDb;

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
 * Subclass of the model whose field accessors are replaced by row reads and writes; equals and
 * hashCode compare the row identity (Realm path, table name, object key) rather than field values.
 */
public class com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy extends RecipeIngredientDb
        implements RealmObjectProxy, com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface {

    /**
     * Holds the native column key of each RecipeIngredientDb property, found by name in the
     * schema; accessors and native writes index the row with these keys, so a new property needs a
     * key field here set in both constructors and in copy.
     */
    static final class RecipeIngredientDbColumnInfo extends ColumnInfo {
        /**
         * Each key is a plain long taken from the schema; nothing checks it again after
         * construction, so a stale ColumnInfo addresses whatever columns those keys name.
         */
        long ingredientNotationColKey;
        long ingredientRefColKey;
        long preparationColKey;
        long quantityColKey;
        long unitNotationColKey;
        long optionalColKey;
        long localIdColKey;
        long pkColKey;
        long recipeAlternativeIngredientColKey;
        long shoppingCategoryRefColKey;

        RecipeIngredientDbColumnInfo(OsSchemaInfo schemaInfo) {
            // Ten matches the ten addColumnDetails calls below.
            super(10);
            // Looks up the table under the name RecipeIngredientDb, the same string the schema
            // builder and getSimpleClassName use; each following call passes one string as both
            // field and column name and stores the key it returns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RecipeIngredientDb");
            this.ingredientNotationColKey = this.addColumnDetails("ingredientNotation", "ingredientNotation", objectSchemaInfo);
            this.ingredientRefColKey = this.addColumnDetails("ingredientRef", "ingredientRef", objectSchemaInfo);
            this.preparationColKey = this.addColumnDetails("preparation", "preparation", objectSchemaInfo);
            this.quantityColKey = this.addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.unitNotationColKey = this.addColumnDetails("unitNotation", "unitNotation", objectSchemaInfo);
            this.optionalColKey = this.addColumnDetails("optional", "optional", objectSchemaInfo);
            this.localIdColKey = this.addColumnDetails("localId", "localId", objectSchemaInfo);
            this.pkColKey = this.addColumnDetails("pk", "pk", objectSchemaInfo);
            this.recipeAlternativeIngredientColKey = this.addColumnDetails("recipeAlternativeIngredient", "recipeAlternativeIngredient", objectSchemaInfo);
            this.shoppingCategoryRefColKey = this.addColumnDetails("shoppingCategoryRef", "shoppingCategoryRef", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base constructor takes the mutability flag and copy(src, this)
         * then transfers all ten keys.
         */
        RecipeIngredientDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a snapshot of these keys with the requested mutability through the copy
         * constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RecipeIngredientDbColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be RecipeIngredientDbColumnInfo instances, or the casts throw
         * ClassCastException; every key field is assigned, so afterwards dst resolves columns
         * exactly as src does.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RecipeIngredientDbColumnInfo src = (RecipeIngredientDbColumnInfo) rawSrc;
            final RecipeIngredientDbColumnInfo dst = (RecipeIngredientDbColumnInfo) rawDst;
            dst.ingredientNotationColKey = src.ingredientNotationColKey;
            dst.ingredientRefColKey = src.ingredientRefColKey;
            dst.preparationColKey = src.preparationColKey;
            dst.quantityColKey = src.quantityColKey;
            dst.unitNotationColKey = src.unitNotationColKey;
            dst.optionalColKey = src.optionalColKey;
            dst.localIdColKey = src.localIdColKey;
            dst.pkColKey = src.pkColKey;
            dst.recipeAlternativeIngredientColKey = src.recipeAlternativeIngredientColKey;
            dst.shoppingCategoryRefColKey = src.shoppingCategoryRefColKey;
        }
    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final String NO_ALIAS = "";

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them without a null check.
     */
    private RecipeIngredientDbColumnInfo columnInfo;
    private ProxyState<RecipeIngredientDb> proxyState;

    /**
     * Relies on proxyState already being set, which realm$injectObjectContext does from the
     * per-thread context that newProxyInstance fills just before calling this constructor; marking
     * construction finished moves every setter from its under-construction branch to its normal
     * branch.
     */
    com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column keys, default-value policy and excluded link
     * names held in the calling thread's BaseRealm.objectContext.
     */
    @Override
    public void realm$injectObjectContext() {
        // Once bound, later calls return at once, so a proxy is never rebound to a different row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context, so it only sees the values that the same thread set and
        // has not yet cleared, as newProxyInstance does around the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RecipeIngredientDbColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RecipeIngredientDb>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * String getters first check that the owning Realm is valid, then read the column straight
     * from the row; there is no cached field, so each call reflects the row's current value.
     */
    @SuppressWarnings("cast")
    public String realmGet$ingredientNotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ingredientNotationColKey);
    }

    /**
     * Setters take one of two paths: while the proxy is under construction the value goes through
     * the row's table with the object key, and afterwards the Realm is checked and the row is
     * written directly. ingredientNotation is a required column, so null is refused with
     * IllegalArgumentException on both paths.
     */
    public void realmSet$ingredientNotation(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the construction context does not accept default values the write is dropped;
            // newProxyInstance passes false, so values assigned while building a proxy for an
            // existing row leave that row unchanged.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ingredientNotation' to null.");
            }
            row.getTable().setString(columnInfo.ingredientNotationColKey, row.getObjectKey(), value, true);
            return;
        }
        // The validity check runs before the null check, so on an invalid Realm it decides the
        // outcome even for a null value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'ingredientNotation' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.ingredientNotationColKey, value);
    }

    /**
     * Same read pattern as ingredientNotation, against the ingredientRef column.
     */
    @SuppressWarnings("cast")
    public String realmGet$ingredientRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ingredientRefColKey);
    }

    /**
     * Same two-path pattern as ingredientNotation; ingredientRef is also required, so null throws
     * on either path.
     */
    public void realmSet$ingredientRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ingredientRef' to null.");
            }
            row.getTable().setString(columnInfo.ingredientRefColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'ingredientRef' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.ingredientRefColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$preparation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.preparationColKey);
    }

    /**
     * preparation is nullable: null clears the column with setNull instead of throwing, on both
     * paths.
     */
    public void realmSet$preparation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.preparationColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.preparationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.preparationColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.preparationColKey, value);
    }

    /**
     * Returns null when the link column is empty; otherwise the Realm supplies a QuantityDb object
     * for the linked object key.
     */
    public QuantityDb realmGet$quantity() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.quantityColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(QuantityDb.class, proxyState.getRow$realm().getLink(columnInfo.quantityColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction this link setter also honours the excluded-name list and copies an
     * unmanaged QuantityDb into the Realm before linking, so a plain object assigned there is
     * stored as its own row. After construction no copy is made: the value goes to
     * checkValidObject as given and the row links to its object key. Null clears the link on both
     * paths.
     */
    public void realmSet$quantity(QuantityDb value) {
        // The cast assumes the proxy belongs to a Realm rather than another BaseRealm subtype, and
        // throws ClassCastException otherwise, before any other check.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds this name when its JSON carries a quantity, so a
            // value assigned during construction is not stored only to be replaced by the JSON
            // value.
            if (proxyState.getExcludeFields$realm().contains("quantity")) {
                return;
            }
            // copyToRealm returns the managed counterpart, and the link stores that object's row
            // key, not the plain object.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.quantityColKey);
                return;
            }
            // checkValidObject runs on the possibly copied value, which is then cast to
            // RealmObjectProxy to read its object key.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.quantityColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.quantityColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.quantityColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public String realmGet$unitNotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitNotationColKey);
    }

    /**
     * unitNotation is nullable like preparation: null becomes setNull rather than an exception.
     */
    public void realmSet$unitNotation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitNotationColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.unitNotationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitNotationColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unitNotationColKey, value);
    }

    /**
     * The column is a required boolean, so there is no null case; the value comes straight from
     * the row.
     */
    public boolean realmGet$optional() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.optionalColKey);
    }

    /**
     * A primitive boolean cannot be null, so unlike the String setters there is no null branch;
     * the two paths are otherwise the same.
     */
    public void realmSet$optional(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.optionalColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.optionalColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    /**
     * localId is required: null throws IllegalArgumentException on both paths.
     */
    public void realmSet$localId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'localId' to null.");
            }
            row.getTable().setString(columnInfo.localIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'localId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.localIdColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$pk() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pkColKey);
    }

    /**
     * pk is required: null throws on both paths. It is written like any other string column, and
     * no lookup by its value happens in this class.
     */
    public void realmSet$pk(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pk' to null.");
            }
            row.getTable().setString(columnInfo.pkColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pk' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pkColKey, value);
    }

    /**
     * Self-link to another RecipeIngredientDb: null when empty, otherwise the Realm supplies the
     * linked object, so a chain of alternatives is walked one link per call.
     */
    public RecipeIngredientDb realmGet$recipeAlternativeIngredient() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.recipeAlternativeIngredientColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RecipeIngredientDb.class, proxyState.getRow$realm().getLink(columnInfo.recipeAlternativeIngredientColKey), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$quantity for the self-link, with the same exclusion check, the same copy of
     * unmanaged values during construction and the same null handling.
     */
    public void realmSet$recipeAlternativeIngredient(RecipeIngredientDb value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("recipeAlternativeIngredient")) {
                return;
            }
            if (value != null && !(RealmObject.isManaged(value))) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.recipeAlternativeIngredientColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.recipeAlternativeIngredientColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.recipeAlternativeIngredientColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.recipeAlternativeIngredientColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public String realmGet$shoppingCategoryRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shoppingCategoryRefColKey);
    }

    /**
     * shoppingCategoryRef is required: null throws on both paths.
     */
    public void realmSet$shoppingCategoryRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shoppingCategoryRef' to null.");
            }
            row.getTable().setString(columnInfo.shoppingCategoryRefColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'shoppingCategoryRef' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.shoppingCategoryRefColKey, value);
    }

    /**
     * Describes the table the Realm expects for this class. The last boolean of each
     * addPersistedProperty call is true exactly for the fields whose setters reject null, and
     * false for preparation and unitNotation, which accept it.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 10 equals the number of properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "RecipeIngredientDb", false, 10, 0);
        builder.addPersistedProperty(NO_ALIAS, "ingredientNotation", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "ingredientRef", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "preparation", RealmFieldType.STRING, false, false, false);
        // Link properties name their target table instead of carrying flags;
        // recipeAlternativeIngredient targets this same table, which is why the copy, insert and
        // detach helpers recurse into this class.
        builder.addPersistedLinkProperty(NO_ALIAS, "quantity", RealmFieldType.OBJECT, "QuantityDb");
        builder.addPersistedProperty(NO_ALIAS, "unitNotation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "optional", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "localId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "pk", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "recipeAlternativeIngredient", RealmFieldType.OBJECT, "RecipeIngredientDb");
        builder.addPersistedProperty(NO_ALIAS, "shoppingCategoryRef", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call does a fresh name-to-key lookup against the schema it is given.
     */
    public static RecipeIngredientDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RecipeIngredientDbColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name used in the schema and ColumnInfo lookups.
     */
    public static String getSimpleClassName() {
        return "RecipeIngredientDb";
    }

    /**
     * Exposes the table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RecipeIngredientDb";
    }

    /**
     * Creates a managed row first, then applies each JSON key that is present in the fixed order
     * below; keys absent from the JSON keep whatever construction wrote. For required strings a
     * JSON null reaches the setter, which throws IllegalArgumentException, while for optional a
     * JSON null throws here directly. The update flag is only passed on to the nested QuantityDb
     * and alternative-ingredient imports. Example: {"ingredientNotation":"x","optional":true} sets
     * two columns and leaves quantity as construction left it.
     */
    @SuppressWarnings("cast")
    public static RecipeIngredientDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Only the two link fields can be excluded, so the list never holds more than two names.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("quantity")) {
            excludeFields.add("quantity");
        }
        if (json.has("recipeAlternativeIngredient")) {
            excludeFields.add("recipeAlternativeIngredient");
        }
        // The true argument makes the construction context accept default values, so setter calls
        // made while the object is built write to the row, except for the link names listed in
        // excludeFields.
        RecipeIngredientDb obj = realm.createObjectInternal(RecipeIngredientDb.class, true, excludeFields);

        if (json.has("ingredientNotation")) {
            if (json.isNull("ingredientNotation")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientNotation(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientNotation((String) json.getString("ingredientNotation"));
            }
        }
        if (json.has("ingredientRef")) {
            if (json.isNull("ingredientRef")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientRef(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientRef((String) json.getString("ingredientRef"));
            }
        }
        if (json.has("preparation")) {
            if (json.isNull("preparation")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$preparation(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$preparation((String) json.getString("preparation"));
            }
        }
        // A JSON null clears the link; an object is imported first as its own QuantityDb row and
        // then linked, and a non-object value makes getJSONObject throw JSONException.
        if (json.has("quantity")) {
            if (json.isNull("quantity")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$quantity(null);
            } else {
                QuantityDb quantityObj = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("quantity"), update);
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$quantity(quantityObj);
            }
        }
        if (json.has("unitNotation")) {
            if (json.isNull("unitNotation")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$unitNotation(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$unitNotation((String) json.getString("unitNotation"));
            }
        }
        // Unlike the string keys, a null here is rejected before any setter runs, since a
        // primitive boolean cannot hold it.
        if (json.has("optional")) {
            if (json.isNull("optional")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'optional' to null.");
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$optional((boolean) json.getBoolean("optional"));
            }
        }
        if (json.has("localId")) {
            if (json.isNull("localId")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$localId(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$localId((String) json.getString("localId"));
            }
        }
        if (json.has("pk")) {
            if (json.isNull("pk")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$pk(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$pk((String) json.getString("pk"));
            }
        }
        // Nested alternatives recurse into this same method, so
        // {"recipeAlternativeIngredient":{"recipeAlternativeIngredient":{}}} creates three rows,
        // each linked to the next.
        if (json.has("recipeAlternativeIngredient")) {
            if (json.isNull("recipeAlternativeIngredient")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$recipeAlternativeIngredient(null);
            } else {
                RecipeIngredientDb recipeAlternativeIngredientObj = io.realm.com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("recipeAlternativeIngredient"), update);
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$recipeAlternativeIngredient(recipeAlternativeIngredientObj);
            }
        }
        if (json.has("shoppingCategoryRef")) {
            if (json.isNull("shoppingCategoryRef")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$shoppingCategoryRef(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$shoppingCategoryRef((String) json.getString("shoppingCategoryRef"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object field by field into an unmanaged RecipeIngredientDb and copies it into
     * the Realm only at the end, so unlike the JSONObject variant the outer row does not exist
     * until the whole object has been read. Field order in the stream does not matter.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static RecipeIngredientDb createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Plain model instance, not a proxy, so the realmSet$ calls below go to the model class
        // rather than to this proxy's row-writing versions.
        RecipeIngredientDb obj = new RecipeIngredientDb();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ingredientNotation")) {
                // peek tells a value from a JSON null without consuming the token; on null the
                // token is consumed with skipValue so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientNotation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientNotation(null);
                }
            } else if (name.equals("ingredientRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientRef(null);
                }
            } else if (name.equals("preparation")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$preparation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$preparation(null);
                }
            } else if (name.equals("quantity")) {
                // Link fields test for NULL first because a non-null value is a nested object that
                // QuantityDb's stream reader must consume itself, starting at its opening brace.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$quantity(null);
                } else {
                    // Leaves the reader just past the nested object, so the loop continues with
                    // the next name.
                    QuantityDb quantityObj = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$quantity(quantityObj);
                }
            } else if (name.equals("unitNotation")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$unitNotation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$unitNotation(null);
                }
            } else if (name.equals("optional")) {
                // The null token is consumed before throwing, but the exception still ends parsing
                // inside this object, and the outer object is never copied to the Realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'optional' to null.");
                } else {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$optional((boolean) reader.nextBoolean());
                }
            } else if (name.equals("localId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$localId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$localId(null);
                }
            } else if (name.equals("pk")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$pk((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$pk(null);
                }
            } else if (name.equals("recipeAlternativeIngredient")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$recipeAlternativeIngredient(null);
                } else {
                    // The nested call ends with its own copyToRealm, so the child is already
                    // managed when it is assigned to the unmanaged parent.
                    RecipeIngredientDb recipeAlternativeIngredientObj = io.realm.com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$recipeAlternativeIngredient(recipeAlternativeIngredientObj);
                }
            } else if (name.equals("shoppingCategoryRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$shoppingCategoryRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$shoppingCategoryRef(null);
                }
            } else {
                // Unknown names are consumed together with their whole value, nested objects and
                // arrays included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed result of copyToRealm, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds the proxy for an existing row: the context is filled before the constructor so
     * realm$injectObjectContext can read it, with no excluded link names.
     */
    static com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RecipeIngredientDb.class), false, Collections.<String>emptyList());
        com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy obj = new com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy();
        // Clearing right after construction keeps this row and column info from being picked up by
        // a later proxy built on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying one object. A proxy bound to a Realm with the same path on the same
     * thread is returned unchanged, a proxy from another thread's Realm is refused, and frozen or
     * unmanaged objects go on to the cache check and copy. update and flags are only passed along
     * to copy.
     */
    public static RecipeIngredientDb copyOrUpdate(Realm realm, RecipeIngredientDbColumnInfo columnInfo, RecipeIngredientDb object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so even an object from the same file
            // opened on another thread throws.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made for them in this pass, so an
        // object reached twice through links yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RecipeIngredientDb) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from an object through OsObjectBuilder: scalar columns are collected, the
     * row is created, and links are set afterwards through the new proxy's setters. The cache
     * check is repeated so a direct call also returns an object already copied in this pass.
     */
    public static RecipeIngredientDb copy(Realm realm, RecipeIngredientDbColumnInfo columnInfo, RecipeIngredientDb newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RecipeIngredientDb) cachedRealmObject;
        }

        // The source is read through the accessor interface, so it may be a plain object or a
        // proxy from another Realm.
        com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface unmanagedSource = (com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject;

        Table table = realm.getTable(RecipeIngredientDb.class);
        // Values added to the builder are only written when createNewObject is called below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.ingredientNotationColKey, unmanagedSource.realmGet$ingredientNotation());
        builder.addString(columnInfo.ingredientRefColKey, unmanagedSource.realmGet$ingredientRef());
        builder.addString(columnInfo.preparationColKey, unmanagedSource.realmGet$preparation());
        builder.addString(columnInfo.unitNotationColKey, unmanagedSource.realmGet$unitNotation());
        builder.addBoolean(columnInfo.optionalColKey, unmanagedSource.realmGet$optional());
        builder.addString(columnInfo.localIdColKey, unmanagedSource.realmGet$localId());
        builder.addString(columnInfo.pkColKey, unmanagedSource.realmGet$pk());
        builder.addString(columnInfo.shoppingCategoryRefColKey, unmanagedSource.realmGet$shoppingCategoryRef());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        QuantityDb quantityObj = unmanagedSource.realmGet$quantity();
        // Links are set after construction has finished, so the setters take their normal branch:
        // null clears the link and a value is linked as given, which is why an unmanaged target is
        // first resolved through the cache or copyOrUpdate.
        if (quantityObj == null) {
            managedCopy.realmSet$quantity(null);
        } else {
            QuantityDb cacheQuantity = (QuantityDb) cache.get(quantityObj);
            if (cacheQuantity != null) {
                managedCopy.realmSet$quantity(cacheQuantity);
            } else {
                // QuantityDb's column info is fetched from the schema and cast to that proxy's
                // column-info type before recursing.
                managedCopy.realmSet$quantity(com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.QuantityDbColumnInfo) realm.getSchema().getColumnInfo(QuantityDb.class), quantityObj, update, cache, flags));
            }
        }

        // Example of the cache at work: if A's alternative is B and B's is A, copying A caches A's
        // proxy, recurses into B, and B's link then finds A's proxy in the cache instead of
        // copying A again.
        RecipeIngredientDb recipeAlternativeIngredientObj = unmanagedSource.realmGet$recipeAlternativeIngredient();
        if (recipeAlternativeIngredientObj == null) {
            managedCopy.realmSet$recipeAlternativeIngredient(null);
        } else {
            RecipeIngredientDb cacheRecipeAlternativeIngredient = (RecipeIngredientDb) cache.get(recipeAlternativeIngredientObj);
            if (cacheRecipeAlternativeIngredient != null) {
                managedCopy.realmSet$recipeAlternativeIngredient(cacheRecipeAlternativeIngredient);
            } else {
                // Recurses through copyOrUpdate rather than copy, so an alternative already
                // managed by this Realm is linked as is rather than duplicated.
                managedCopy.realmSet$recipeAlternativeIngredient(copyOrUpdate(realm, (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class), recipeAlternativeIngredientObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Writes one object as a new row with direct native calls and returns its object key. An
     * object already managed by a Realm at the same path returns its existing key and writes
     * nothing. Null strings are skipped, so the column keeps what the new row was created with,
     * and null links are left unset.
     */
    public static long insert(Realm realm, RecipeIngredientDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(RecipeIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        RecipeIngredientDbColumnInfo columnInfo = (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class);
        // The row is created and cached before any field is written, so a link cycle back to this
        // object resolves to objKey instead of inserting it again.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$ingredientNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientNotation();
        if (realmGet$ingredientNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, realmGet$ingredientNotation, false);
        }
        String realmGet$ingredientRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientRef();
        if (realmGet$ingredientRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, objKey, realmGet$ingredientRef, false);
        }
        String realmGet$preparation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$preparation();
        if (realmGet$preparation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preparationColKey, objKey, realmGet$preparation, false);
        }

        QuantityDb quantityObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$quantity();
        if (quantityObj != null) {
            // A target already written in this pass is reused by key; otherwise it is inserted now
            // and the returned key is linked.
            Long cacheQuantity = cache.get(quantityObj);
            if (cacheQuantity == null) {
                cacheQuantity = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insert(realm, quantityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, objKey, cacheQuantity, false);
        }
        String realmGet$unitNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$unitNotation();
        if (realmGet$unitNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, objKey, realmGet$unitNotation, false);
        }
        // The boolean is written unconditionally, since it has no null state.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, objKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$optional(), false);
        String realmGet$localId = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, objKey, realmGet$localId, false);
        }
        String realmGet$pk = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$pk();
        if (realmGet$pk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pkColKey, objKey, realmGet$pk, false);
        }

        RecipeIngredientDb recipeAlternativeIngredientObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$recipeAlternativeIngredient();
        if (recipeAlternativeIngredientObj != null) {
            Long cacheRecipeAlternativeIngredient = cache.get(recipeAlternativeIngredientObj);
            if (cacheRecipeAlternativeIngredient == null) {
                // Recursion into this same method for the self-link; with objKey already cached, a
                // cycle from A to B and back to A stops when B looks up A.
                cacheRecipeAlternativeIngredient = insert(realm, recipeAlternativeIngredientObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, objKey, cacheRecipeAlternativeIngredient, false);
        }
        String realmGet$shoppingCategoryRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$shoppingCategoryRef();
        if (realmGet$shoppingCategoryRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, realmGet$shoppingCategoryRef, false);
        }
        // This key is what callers store when this object is the target of a link.
        return objKey;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are resolved once for the
     * whole iterator, while link targets outside it still go through the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RecipeIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        RecipeIngredientDbColumnInfo columnInfo = (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class);
        RecipeIngredientDb object = null;
        while (objects.hasNext()) {
            object = (RecipeIngredientDb) objects.next();
            // A cached object was written earlier in this pass, possibly as the link target of a
            // previous element, so it is skipped; the same object twice in the iterator gives one
            // row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of the same Realm are not written; their existing key is cached so
            // later links to them resolve.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // From here each element is written exactly as in the single-object insert, using the
            // table pointer and column info resolved before the loop.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$ingredientNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientNotation();
            if (realmGet$ingredientNotation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, realmGet$ingredientNotation, false);
            }
            String realmGet$ingredientRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientRef();
            if (realmGet$ingredientRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, objKey, realmGet$ingredientRef, false);
            }
            String realmGet$preparation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$preparation();
            if (realmGet$preparation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preparationColKey, objKey, realmGet$preparation, false);
            }

            QuantityDb quantityObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$quantity();
            if (quantityObj != null) {
                Long cacheQuantity = cache.get(quantityObj);
                if (cacheQuantity == null) {
                    cacheQuantity = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insert(realm, quantityObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, objKey, cacheQuantity, false);
            }
            String realmGet$unitNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$unitNotation();
            if (realmGet$unitNotation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, objKey, realmGet$unitNotation, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, objKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$optional(), false);
            String realmGet$localId = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, objKey, realmGet$localId, false);
            }
            String realmGet$pk = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$pk();
            if (realmGet$pk != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pkColKey, objKey, realmGet$pk, false);
            }

            RecipeIngredientDb recipeAlternativeIngredientObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$recipeAlternativeIngredient();
            if (recipeAlternativeIngredientObj != null) {
                Long cacheRecipeAlternativeIngredient = cache.get(recipeAlternativeIngredientObj);
                if (cacheRecipeAlternativeIngredient == null) {
                    cacheRecipeAlternativeIngredient = insert(realm, recipeAlternativeIngredientObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, objKey, cacheRecipeAlternativeIngredient, false);
            }
            String realmGet$shoppingCategoryRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$shoppingCategoryRef();
            if (realmGet$shoppingCategoryRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, realmGet$shoppingCategoryRef, false);
            }
        }
    }

    /**
     * Same flow as insert, but every column is written: null strings become explicit setNull calls
     * and absent links are cleared with nativeNullifyLink. Each unmanaged object gets a newly
     * created row, and nothing here looks for an existing row to update. Link targets recurse
     * through insertOrUpdate rather than insert.
     */
    public static long insertOrUpdate(Realm realm, RecipeIngredientDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(RecipeIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        RecipeIngredientDbColumnInfo columnInfo = (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class);
        // Row creation and caching come before any field write for the same cycle-breaking reason
        // as in insert.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$ingredientNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientNotation();
        if (realmGet$ingredientNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, realmGet$ingredientNotation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, false);
        }
        String realmGet$ingredientRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientRef();
        if (realmGet$ingredientRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, objKey, realmGet$ingredientRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ingredientRefColKey, objKey, false);
        }
        String realmGet$preparation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$preparation();
        if (realmGet$preparation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preparationColKey, objKey, realmGet$preparation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.preparationColKey, objKey, false);
        }

        QuantityDb quantityObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$quantity();
        if (quantityObj != null) {
            Long cacheQuantity = cache.get(quantityObj);
            if (cacheQuantity == null) {
                cacheQuantity = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insertOrUpdate(realm, quantityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, objKey, cacheQuantity, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.quantityColKey, objKey);
        }
        String realmGet$unitNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$unitNotation();
        if (realmGet$unitNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, objKey, realmGet$unitNotation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitNotationColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, objKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$optional(), false);
        String realmGet$localId = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, objKey, realmGet$localId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, objKey, false);
        }
        String realmGet$pk = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$pk();
        if (realmGet$pk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pkColKey, objKey, realmGet$pk, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pkColKey, objKey, false);
        }

        RecipeIngredientDb recipeAlternativeIngredientObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$recipeAlternativeIngredient();
        if (recipeAlternativeIngredientObj != null) {
            Long cacheRecipeAlternativeIngredient = cache.get(recipeAlternativeIngredientObj);
            if (cacheRecipeAlternativeIngredient == null) {
                cacheRecipeAlternativeIngredient = insertOrUpdate(realm, recipeAlternativeIngredientObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, objKey, cacheRecipeAlternativeIngredient, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, objKey);
        }
        String realmGet$shoppingCategoryRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$shoppingCategoryRef();
        if (realmGet$shoppingCategoryRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, realmGet$shoppingCategoryRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate: it skips cached and same-Realm managed objects as the bulk
     * insert does, and writes explicit nulls and cleared links as the single-object form does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RecipeIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        RecipeIngredientDbColumnInfo columnInfo = (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class);
        RecipeIngredientDb object = null;
        while (objects.hasNext()) {
            object = (RecipeIngredientDb) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$ingredientNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientNotation();
            if (realmGet$ingredientNotation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, realmGet$ingredientNotation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, false);
            }
            String realmGet$ingredientRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientRef();
            if (realmGet$ingredientRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, objKey, realmGet$ingredientRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ingredientRefColKey, objKey, false);
            }
            String realmGet$preparation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$preparation();
            if (realmGet$preparation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preparationColKey, objKey, realmGet$preparation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.preparationColKey, objKey, false);
            }

            QuantityDb quantityObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$quantity();
            if (quantityObj != null) {
                Long cacheQuantity = cache.get(quantityObj);
                if (cacheQuantity == null) {
                    cacheQuantity = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insertOrUpdate(realm, quantityObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, objKey, cacheQuantity, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.quantityColKey, objKey);
            }
            String realmGet$unitNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$unitNotation();
            if (realmGet$unitNotation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, objKey, realmGet$unitNotation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.unitNotationColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, objKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$optional(), false);
            String realmGet$localId = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, objKey, realmGet$localId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, objKey, false);
            }
            String realmGet$pk = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$pk();
            if (realmGet$pk != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pkColKey, objKey, realmGet$pk, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pkColKey, objKey, false);
            }

            RecipeIngredientDb recipeAlternativeIngredientObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$recipeAlternativeIngredient();
            if (recipeAlternativeIngredientObj != null) {
                Long cacheRecipeAlternativeIngredient = cache.get(recipeAlternativeIngredientObj);
                if (cacheRecipeAlternativeIngredient == null) {
                    cacheRecipeAlternativeIngredient = insertOrUpdate(realm, recipeAlternativeIngredientObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, objKey, cacheRecipeAlternativeIngredient, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, objKey);
            }
            String realmGet$shoppingCategoryRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$shoppingCategoryRef();
            if (realmGet$shoppingCategoryRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, realmGet$shoppingCategoryRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, false);
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following links down to maxDepth. Example with
     * maxDepth 1: the object at depth 0 is copied, its quantity and alternative are copied at
     * depth 1, and their own links, asked for at depth 2, come back null. The cache records for
     * each source object the shallowest depth it was copied at.
     */
    public static RecipeIngredientDb createDetachedCopy(RecipeIngredientDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for an empty link, the caller gets null, which is how the depth limit
        // cuts off the graph.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RecipeIngredientDb unmanagedObject;
        // On a first visit the new instance is cached before its fields are filled, so a link
        // cycle back to this object returns this same instance.
        if (cachedObject == null) {
            unmanagedObject = new RecipeIngredientDb();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at this depth or a shallower one: that copy already went at least as
                // deep as this visit could, so it is returned as is.
                return (RecipeIngredientDb) cachedObject.object;
            }
            // Reached now at a shallower depth than before: the same instance is refilled and
            // currentDepth recorded, so its links are followed further. Example: with maxDepth 2,
            // an object first met at depth 2 has null links; met again at depth 1, its links are
            // copied at depth 2.
            unmanagedObject = (RecipeIngredientDb) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$ingredientNotation(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$ingredientNotation());
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$ingredientRef(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$ingredientRef());
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$preparation(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$preparation());

        // Deep copy of quantity
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$quantity(com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createDetachedCopy(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$quantity(), currentDepth + 1, maxDepth, cache));
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$unitNotation(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$unitNotation());
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$optional(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$optional());
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$localId(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$localId());
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$pk(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$pk());

        // Deep copy of recipeAlternativeIngredient
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$recipeAlternativeIngredient(io.realm.com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.createDetachedCopy(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$recipeAlternativeIngredient(), currentDepth + 1, maxDepth, cache));
        ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject).realmSet$shoppingCategoryRef(((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject).realmGet$shoppingCategoryRef());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a proxy that RealmObject.isValid rejects; otherwise lists every
     * field in schema order inside "RecipeIngredientDb = proxy[...]", each as {name:value}
     * separated by commas. Nullable strings print the text null, and links show only the target
     * type name or null, so printing never follows quantity or a chain of alternatives.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, with every string set to a, optional false and no links, the result starts
        // RecipeIngredientDb =
        // proxy[{ingredientNotation:a},{ingredientRef:a},{preparation:a},{quantity:null} and ends
        // {shoppingCategoryRef:a}].
        StringBuilder stringBuilder = new StringBuilder("RecipeIngredientDb = proxy[");
        stringBuilder.append("{ingredientNotation:");
        stringBuilder.append(realmGet$ingredientNotation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingredientRef:");
        stringBuilder.append(realmGet$ingredientRef());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preparation:");
        stringBuilder.append(realmGet$preparation() != null ? realmGet$preparation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        stringBuilder.append(realmGet$quantity() != null ? "QuantityDb" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitNotation:");
        stringBuilder.append(realmGet$unitNotation() != null ? realmGet$unitNotation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optional:");
        stringBuilder.append(realmGet$optional());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pk:");
        stringBuilder.append(realmGet$pk());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipeAlternativeIngredient:");
        stringBuilder.append(realmGet$recipeAlternativeIngredient() != null ? "RecipeIngredientDb" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shoppingCategoryRef:");
        stringBuilder.append(realmGet$shoppingCategoryRef());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to the Realm and row behind a proxy, which they use to spot
     * managed objects and read their object keys.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row identity, not field values: Realm path, table name and object key, combined
     * with the 17 and 31 scheme, where a null path or table name adds 0. Proxies of one row in one
     * Realm file hash alike, consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by xoring its halves: key 5 gives 5, and key 4294967297
        // gives 4294967296 before the cast, which truncates to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same proxy class, the same Realm path and frozen state, the same read
     * version, the same table and the same object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a plain RecipeIngredientDb is never equal to a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy aRecipeIngredientDb = (com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aRecipeIngredientDb.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, while one null and one
        // non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of one row read at different versions of the Realm are unequal, even though
        // hashCode gives them the same value.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRecipeIngredientDb.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the last test, so reaching it means the Realm and table already
        // matched.
        if (proxyState.getRow$realm().getObjectKey() != aRecipeIngredientDb.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
