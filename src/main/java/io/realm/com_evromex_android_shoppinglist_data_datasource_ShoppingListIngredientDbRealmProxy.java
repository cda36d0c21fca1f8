/*
 * Maps the ShoppingListIngredientDb model onto one Realm table row and moves objects between plain
 * memory, JSON and that table. A proxy holds a ProxyState (realm and row) and a
 * ShoppingListIngredientDbColumnInfo of column keys, and each realmGet$/realmSet$ checks the realm
 * and then reads or writes the keyed column, with localId as the primary key. The static methods
 * build the expected schema and import objects either through copy/copyOrUpdate/update
 * (OsObjectBuilder, proxies and a cache) or through insert/insertOrUpdate (direct native writes
 * keyed by object key). The one quantity link is followed into the ShoppingListQuantityDb proxy's
 * matching methods.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb;
import com.evromex.android.shoppinglist.data.datasource.ShoppingListQuantityDb;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live view of one ShoppingListIngredientDb row: because it subclasses the model, it can be passed
 * anywhere the model type is expected, while its overrides send each field to the table instead of
 * to Java fields. An instance is only usable once realm$injectObjectContext has filled columnInfo
 * and proxyState from the object context.
 */
@SuppressWarnings("all")
public class com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy extends ShoppingListIngredientDb
    implements RealmObjectProxy, com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxyInterface {

    /**
     * Holds the column key of each of the 16 persisted properties, looked up once by property name
     * and then used by every getter, setter and import method instead of the name.
     */
    static final class ShoppingListIngredientDbColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; the update and insert paths search it with
         * findFirstString to find an existing row with the same localId.
         */
        long localIdColKey;
        long idColKey;
        long iconColKey;
        long ingredientNotationColKey;
        /**
         * Key of a link column that points at a ShoppingListQuantityDb row, not a value column, so
         * it is read with isNullLink/getLink and written with setLink/nullifyLink.
         */
        long quantityColKey;
        long unitNotationColKey;
        long shoppingCategoryRefColKey;
        long isOwnedColKey;
        /**
         * Integer column that may hold null; its getter boxes the value into a Long.
         */
        long ownedTimestampColKey;
        long isSyncedIsOwnedColKey;
        long recipeIdColKey;
        long localRecipeIdColKey;
        long isSyncedAddColKey;
        long ingredientRefColKey;
        long unitRefColKey;
        long optionalColKey;

        /**
         * Resolves every column key from the schema entry named ShoppingListIngredientDb; the 16
         * passed to super matches the number of addColumnDetails calls below.
         */
        ShoppingListIngredientDbColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // Uses the same class name as createExpectedObjectSchemaInfo and getSimpleClassName,
            // so all three must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShoppingListIngredientDb");
            this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.iconColKey = addColumnDetails("icon", "icon", objectSchemaInfo);
            this.ingredientNotationColKey = addColumnDetails("ingredientNotation", "ingredientNotation", objectSchemaInfo);
            this.quantityColKey = addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.unitNotationColKey = addColumnDetails("unitNotation", "unitNotation", objectSchemaInfo);
            this.shoppingCategoryRefColKey = addColumnDetails("shoppingCategoryRef", "shoppingCategoryRef", objectSchemaInfo);
            this.isOwnedColKey = addColumnDetails("isOwned", "isOwned", objectSchemaInfo);
            this.ownedTimestampColKey = addColumnDetails("ownedTimestamp", "ownedTimestamp", objectSchemaInfo);
            this.isSyncedIsOwnedColKey = addColumnDetails("isSyncedIsOwned", "isSyncedIsOwned", objectSchemaInfo);
            this.recipeIdColKey = addColumnDetails("recipeId", "recipeId", objectSchemaInfo);
            this.localRecipeIdColKey = addColumnDetails("localRecipeId", "localRecipeId", objectSchemaInfo);
            this.isSyncedAddColKey = addColumnDetails("isSyncedAdd", "isSyncedAdd", objectSchemaInfo);
            this.ingredientRefColKey = addColumnDetails("ingredientRef", "ingredientRef", objectSchemaInfo);
            this.unitRefColKey = addColumnDetails("unitRef", "unitRef", objectSchemaInfo);
            this.optionalColKey = addColumnDetails("optional", "optional", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class takes src and the mutability flag, and copy(src, this)
         * then carries over the sixteen key fields that the base class does not know about.
         */
        ShoppingListIngredientDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class produce a copy with the requested mutability; the new instance goes
         * through the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ShoppingListIngredientDbColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ShoppingListIngredientDbColumnInfo or the casts throw
         * ClassCastException; a key field left out of this list would stay at the long default of
         * zero in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShoppingListIngredientDbColumnInfo src = (ShoppingListIngredientDbColumnInfo) rawSrc;
            final ShoppingListIngredientDbColumnInfo dst = (ShoppingListIngredientDbColumnInfo) rawDst;
            dst.localIdColKey = src.localIdColKey;
            dst.idColKey = src.idColKey;
            dst.iconColKey = src.iconColKey;
            dst.ingredientNotationColKey = src.ingredientNotationColKey;
            dst.quantityColKey = src.quantityColKey;
            dst.unitNotationColKey = src.unitNotationColKey;
            dst.shoppingCategoryRefColKey = src.shoppingCategoryRefColKey;
            dst.isOwnedColKey = src.isOwnedColKey;
            dst.ownedTimestampColKey = src.ownedTimestampColKey;
            dst.isSyncedIsOwnedColKey = src.isSyncedIsOwnedColKey;
            dst.recipeIdColKey = src.recipeIdColKey;
            dst.localRecipeIdColKey = src.localRecipeIdColKey;
            dst.isSyncedAddColKey = src.isSyncedAddColKey;
            dst.ingredientRefColKey = src.ingredientRefColKey;
            dst.unitRefColKey = src.unitRefColKey;
            dst.optionalColKey = src.optionalColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and then returned as the same instance by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys of the realm this proxy belongs to, taken from the object context instead of
     * being looked up per proxy.
     */
    private ShoppingListIngredientDbColumnInfo columnInfo;
    /**
     * Ties this proxy to its realm and row and records construction state, the
     * accept-default-value flag and the excluded fields; it stays null until
     * realm$injectObjectContext runs, so any accessor called earlier fails with
     * NullPointerException.
     */
    private ProxyState<ShoppingListIngredientDb> proxyState;

    /**
     * The factories in this file call this only after filling BaseRealm.objectContext, so
     * proxyState is already set when this body runs; marking construction finished switches every
     * setter from its construction branch to plain row writes.
     */
    com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * A second call keeps the state it already has. Every value comes from the object context, so
     * that context must be filled before the proxy is constructed and cleared afterwards, as
     * newProxyInstance and the update branches below do.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the context the calling factory has just filled; the realm, row, column info and
        // flags copied below all come from this one object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ShoppingListIngredientDbColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ShoppingListIngredientDb>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while under construction are written or dropped;
        // newProxyInstance and the update branches pass false here.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter calls checkIfValid on the realm before touching the row, so a read on an invalid
     * realm fails at that check instead of in the row access.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    /**
     * The primary key is written only when the row is created, through createObjectInternal, the
     * builder or createRowWithPrimaryKey. A call made during construction is ignored, and any
     * later call throws RealmException once the realm check has passed.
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
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * Pattern for required string fields: a call made while under construction is dropped unless
     * the context accepted default values, and null is refused with IllegalArgumentException in
     * both branches.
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
            // Construction-time writes go through the table with the row's object key and a final
            // true argument, unlike the direct Row write used once construction has finished.
            row.getTable().setString(columnInfo.idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
        // Normal path: the realm was checked just above, so the value is written straight into the
        // row.
        proxyState.getRow$realm().setString(columnInfo.idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$icon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconColKey);
    }

    /**
     * icon is not required in the schema, so null clears the cell with setNull in both branches
     * instead of throwing.
     */
    @Override
    public void realmSet$icon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.iconColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.iconColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ingredientNotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ingredientNotationColKey);
    }

    @Override
    public void realmSet$ingredientNotation(String value) {
        if (proxyState.isUnderConstruction()) {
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

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'ingredientNotation' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.ingredientNotationColKey, value);
    }

    /**
     * Returns null for an empty link. Otherwise the realm builds a ShoppingListQuantityDb for the
     * linked object key, with default values not accepted and no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public ShoppingListQuantityDb realmGet$quantity() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.quantityColKey)) {
            return null;
        }
        return (ShoppingListQuantityDb) proxyState.getRealm$realm().get(ShoppingListQuantityDb.class, proxyState.getRow$realm().getLink(columnInfo.quantityColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction the link is skipped entirely when quantity is among the excluded fields,
     * so a value set later is not first overwritten by a default. An unmanaged value is first
     * copied into the realm so that it has an object key to link to.
     */
    @Override
    public void realmSet$quantity(ShoppingListQuantityDb value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!(proxyState.getExcludeFields$realm().contains("quantity"))) {
                if (value != null && !RealmObject.isManaged(value)) {
                    // Assumes the proxy's realm is a Realm and not another BaseRealm type; any
                    // other type would make this cast throw.
                    @SuppressWarnings("unchecked") Realm realm = (Realm) proxyState.getRealm$realm();
                    final ShoppingListQuantityDb __cachedItem__ = (ShoppingListQuantityDb) realm.copyToRealm(value);
                    value = __cachedItem__;
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.quantityColKey);
                } else {
                    // Rejects a value that is not a valid object before its row's object key is
                    // read for the link.
                    proxyState.checkValidObject(value);
                    final RealmObjectProxy linkedObject = (RealmObjectProxy) value;
                    row.getTable().setLink(columnInfo.quantityColKey, row.getObjectKey(), linkedObject.realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
            return;
        }

        // After construction no copy is made: the value must already be a valid managed object,
        // because the key of its row is linked directly.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.quantityColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.quantityColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$unitNotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitNotationColKey);
    }

    /**
     * unitNotation is nullable like icon: null clears the cell in both branches instead of
     * throwing.
     */
    @Override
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$shoppingCategoryRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shoppingCategoryRefColKey);
    }

    /**
     * Required string: null throws IllegalArgumentException in both branches, matching the
     * required flag the schema gives this field.
     */
    @Override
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

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isOwned() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isOwnedColKey);
    }

    /**
     * Primitive boolean, so there is no null case; both branches write the value directly, the
     * construction one only if default values are accepted.
     */
    @Override
    public void realmSet$isOwned(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isOwnedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isOwnedColKey, value);
    }

    /**
     * Checks isNull first because the column is nullable; only a non-empty cell is read with
     * getLong and boxed.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$ownedTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ownedTimestampColKey)) {
            return null;
        } else {
            return (long) proxyState.getRow$realm().getLong(columnInfo.ownedTimestampColKey);
        }
    }

    /**
     * Accepts null and stores it as an empty cell; a non-null Long is unboxed into setLong.
     */
    @Override
    public void realmSet$ownedTimestamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownedTimestampColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.ownedTimestampColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownedTimestampColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.ownedTimestampColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSyncedIsOwned() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSyncedIsOwnedColKey);
    }

    /**
     * Same primitive pattern as realmSet$isOwned, on its own column.
     */
    @Override
    public void realmSet$isSyncedIsOwned(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSyncedIsOwnedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSyncedIsOwnedColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipeIdColKey);
    }

    /**
     * Required string, handled like realmSet$id: null throws and construction-time writes need
     * accepted defaults.
     */
    @Override
    public void realmSet$recipeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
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
        proxyState.getRow$realm().setString(columnInfo.recipeIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$localRecipeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localRecipeIdColKey);
    }

    /**
     * Required string: null throws in both branches, and a construction-time call is dropped
     * unless defaults are accepted.
     */
    @Override
    public void realmSet$localRecipeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'localRecipeId' to null.");
            }
            row.getTable().setString(columnInfo.localRecipeIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'localRecipeId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.localRecipeIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSyncedAdd() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSyncedAddColKey);
    }

    /**
     * Same primitive pattern as realmSet$isOwned, on the isSyncedAdd column.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ingredientRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ingredientRefColKey);
    }

    /**
     * Required string: null throws in both branches, like the other required string setters.
     */
    @Override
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$unitRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitRefColKey);
    }

    /**
     * Required string: null throws in both branches, like the other required string setters.
     */
    @Override
    public void realmSet$unitRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unitRef' to null.");
            }
            row.getTable().setString(columnInfo.unitRefColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'unitRef' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.unitRefColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$optional() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.optionalColKey);
    }

    /**
     * Same primitive pattern as realmSet$isOwned, on the optional column.
     */
    @Override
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

    /**
     * Describes the table the realm expects: 16 persisted properties and 0 computed ones, one call
     * per field. The three booleans of addPersistedProperty mark primary key, indexed and
     * required; only localId is the primary key, and required is false just for icon, unitNotation
     * and ownedTimestamp, the three fields whose setters accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ShoppingListIngredientDb", false, 16, 0);
        builder.addPersistedProperty(NO_ALIAS, "localId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ingredientNotation", RealmFieldType.STRING, false, false, true);
        // quantity is a link to the ShoppingListQuantityDb table, so it is declared with the
        // linked class name instead of the three flags.
        builder.addPersistedLinkProperty(NO_ALIAS, "quantity", RealmFieldType.OBJECT, "ShoppingListQuantityDb");
        builder.addPersistedProperty(NO_ALIAS, "unitNotation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "shoppingCategoryRef", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isOwned", RealmFieldType.BOOLEAN, false, false, true);
        // Stored as INTEGER and not required, matching the boxed Long accessors and their null
        // handling.
        builder.addPersistedProperty(NO_ALIAS, "ownedTimestamp", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "isSyncedIsOwned", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "recipeId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "localRecipeId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isSyncedAdd", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "ingredientRef", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "unitRef", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "optional", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation, so every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-key set against the given schema; the keys come from that schema, not
     * from expectedObjectSchemaInfo.
     */
    public static ShoppingListIngredientDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShoppingListIngredientDbColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ShoppingListIngredientDb";
    }

    /**
     * Same name as the schema entry and getSimpleClassName; a change must be made in all places at
     * once.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ShoppingListIngredientDb";
    }

    /**
     * Creates or updates one object from a JSONObject. With update set and a non-null localId
     * matching a row, that row is wrapped in a proxy; otherwise a new object is created with that
     * primary key. Each key present in the JSON is then applied through the setters: absent keys
     * leave the field as it is, and JSON null reaches the setter, which clears nullable fields and
     * throws for required ones.
     */
    @SuppressWarnings("cast")
    public static ShoppingListIngredientDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names listed here are skipped by the construction-time setters; only quantity is ever
        // added.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(ShoppingListIngredientDb.class);
            ShoppingListIngredientDbColumnInfo columnInfo = (ShoppingListIngredientDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class);
            long pkColumnKey = columnInfo.localIdColKey;
            // Stays NO_MATCH when localId is null or missing, which sends the code on to create a
            // new object.
            long objKey = Table.NO_MATCH;
            // isNull from org.json is true for a missing key as well as an explicit null, so
            // neither triggers a lookup. Example: {"id":"a"} with update true leaves objKey at
            // NO_MATCH and then throws below, since localId is absent.
            if (!json.isNull("localId")) {
                objKey = table.findFirstString(pkColumnKey, json.getString("localId"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy is built inside try/finally so the context is cleared even if
                    // construction throws; the finished proxy is out of construction, so the
                    // setters below write straight to the existing row.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class), false, Collections.<String>emptyList());
                    obj = new com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding quantity stops a default link from being set at creation, because the JSON
            // value is applied further down.
            if (json.has("quantity")) {
                excludeFields.add("quantity");
            }
            // A present but null localId still creates an object, with a null primary key; only a
            // missing key throws.
            if (json.has("localId")) {
                if (json.isNull("localId")) {
                    obj = (com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy) realm.createObjectInternal(ShoppingListIngredientDb.class, null, true, excludeFields);
                } else {
                    // createObjectInternal is asked to accept default values, so the model's
                    // construction-time values reach the row, except for the excluded quantity.
                    obj = (com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy) realm.createObjectInternal(ShoppingListIngredientDb.class, json.getString("localId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
            }
        }

        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.realmSet$id(null);
            } else {
                obj.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                obj.realmSet$icon(null);
            } else {
                obj.realmSet$icon((String) json.getString("icon"));
            }
        }
        if (json.has("ingredientNotation")) {
            if (json.isNull("ingredientNotation")) {
                obj.realmSet$ingredientNotation(null);
            } else {
                obj.realmSet$ingredientNotation((String) json.getString("ingredientNotation"));
            }
        }
        // The nested JSONObject is imported by the ShoppingListQuantityDb proxy with the same
        // update flag, and the object it returns is then linked.
        if (json.has("quantity")) {
            if (json.isNull("quantity")) {
                obj.realmSet$quantity(null);
            } else {
                ShoppingListQuantityDb quantityObj = com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("quantity"), update);
                obj.realmSet$quantity(quantityObj);
            }
        }
        if (json.has("unitNotation")) {
            if (json.isNull("unitNotation")) {
                obj.realmSet$unitNotation(null);
            } else {
                obj.realmSet$unitNotation((String) json.getString("unitNotation"));
            }
        }
        if (json.has("shoppingCategoryRef")) {
            if (json.isNull("shoppingCategoryRef")) {
                obj.realmSet$shoppingCategoryRef(null);
            } else {
                obj.realmSet$shoppingCategoryRef((String) json.getString("shoppingCategoryRef"));
            }
        }
        // Primitive fields reject JSON null with IllegalArgumentException; any fields already
        // applied above stay set on obj.
        if (json.has("isOwned")) {
            if (json.isNull("isOwned")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isOwned' to null.");
            } else {
                obj.realmSet$isOwned((boolean) json.getBoolean("isOwned"));
            }
        }
        if (json.has("ownedTimestamp")) {
            if (json.isNull("ownedTimestamp")) {
                obj.realmSet$ownedTimestamp(null);
            } else {
                // getLong converts the JSON number, and the result is boxed to Long for the
                // nullable setter.
                obj.realmSet$ownedTimestamp((long) json.getLong("ownedTimestamp"));
            }
        }
        if (json.has("isSyncedIsOwned")) {
            if (json.isNull("isSyncedIsOwned")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSyncedIsOwned' to null.");
            } else {
                obj.realmSet$isSyncedIsOwned((boolean) json.getBoolean("isSyncedIsOwned"));
            }
        }
        if (json.has("recipeId")) {
            if (json.isNull("recipeId")) {
                obj.realmSet$recipeId(null);
            } else {
                obj.realmSet$recipeId((String) json.getString("recipeId"));
            }
        }
        if (json.has("localRecipeId")) {
            if (json.isNull("localRecipeId")) {
                obj.realmSet$localRecipeId(null);
            } else {
                obj.realmSet$localRecipeId((String) json.getString("localRecipeId"));
            }
        }
        if (json.has("isSyncedAdd")) {
            if (json.isNull("isSyncedAdd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSyncedAdd' to null.");
            } else {
                obj.realmSet$isSyncedAdd((boolean) json.getBoolean("isSyncedAdd"));
            }
        }
        if (json.has("ingredientRef")) {
            if (json.isNull("ingredientRef")) {
                obj.realmSet$ingredientRef(null);
            } else {
                obj.realmSet$ingredientRef((String) json.getString("ingredientRef"));
            }
        }
        if (json.has("unitRef")) {
            if (json.isNull("unitRef")) {
                obj.realmSet$unitRef(null);
            } else {
                obj.realmSet$unitRef((String) json.getString("unitRef"));
            }
        }
        if (json.has("optional")) {
            if (json.isNull("optional")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'optional' to null.");
            } else {
                obj.realmSet$optional((boolean) json.getBoolean("optional"));
            }
        }
        // Never null here: either the proxy for the matched row or the newly created object.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged ShoppingListIngredientDb and then hands it to
     * copyToRealmOrUpdate, so a row with the same localId is updated rather than duplicated. Names
     * are matched exactly, and a JSON null token is consumed with skipValue before the setter is
     * called or the exception thrown.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ShoppingListIngredientDb createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ShoppingListIngredientDb obj = new ShoppingListIngredientDb();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The empty first branch only lets each field test below be written as the same
            // else-if form.
            if (false) {
            } else if (name.equals("localId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$localId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$localId(null);
                }
                // Set even when the value was null; only a missing localId key fails after the
                // object has been read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
            } else if (name.equals("icon")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$icon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$icon(null);
                }
            } else if (name.equals("ingredientNotation")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$ingredientNotation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$ingredientNotation(null);
                }
            } else if (name.equals("quantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$quantity(null);
                } else {
                    // The reader is handed to the ShoppingListQuantityDb proxy, which has to
                    // consume the whole sub-object so that the loop can read the next name.
                    ShoppingListQuantityDb quantityObj = com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$quantity(quantityObj);
                }
            } else if (name.equals("unitNotation")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$unitNotation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$unitNotation(null);
                }
            } else if (name.equals("shoppingCategoryRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$shoppingCategoryRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$shoppingCategoryRef(null);
                }
            } else if (name.equals("isOwned")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isOwned((boolean) reader.nextBoolean());
                } else {
                    // The null token is consumed first; the primitive field then rejects it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isOwned' to null.");
                }
            } else if (name.equals("ownedTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$ownedTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$ownedTimestamp(null);
                }
            } else if (name.equals("isSyncedIsOwned")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isSyncedIsOwned((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSyncedIsOwned' to null.");
                }
            } else if (name.equals("recipeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipeId(null);
                }
            } else if (name.equals("localRecipeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$localRecipeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$localRecipeId(null);
                }
            } else if (name.equals("isSyncedAdd")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isSyncedAdd((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSyncedAdd' to null.");
                }
            } else if (name.equals("ingredientRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$ingredientRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$ingredientRef(null);
                }
            } else if (name.equals("unitRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$unitRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$unitRef(null);
                }
            } else if (name.equals("optional")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$optional((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'optional' to null.");
                }
            } else {
                // Unknown names are skipped together with their values, so extra JSON keys are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a missing key fails after every
        // other value has been parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
        }
        // obj itself stays unmanaged; the caller gets the managed object returned by
        // copyToRealmOrUpdate.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by filling the object context around the constructor; the
     * context is cleared right after, and the proxy accepts no default values and excludes no
     * fields.
     */
    static com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class), false, Collections.<String>emptyList());
        com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy obj = new com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for object. A live proxy from another thread throws, one from the
     * same realm path is returned unchanged, and one already in cache returns its copy. With
     * update set and a row whose localId matches, update overwrites that row; otherwise copy
     * creates a new row. Frozen objects and proxies of another realm file go on to copy or update.
     */
    public static ShoppingListIngredientDb copyOrUpdate(Realm realm, ShoppingListIngredientDbColumnInfo columnInfo, ShoppingListIngredientDb object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so an object of the same file on another
            // thread is refused rather than returned.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy for this one import, so an object
        // reached twice is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShoppingListIngredientDb) cachedRealmObject;
        }

        com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ShoppingListIngredientDb.class);
            // Searches by the source object's localId; the first matching row, if any, is the one
            // that gets updated.
            long objKey = table.findFirstString(columnInfo.localIdColKey, object.realmGet$localId());
            if (objKey == Table.NO_MATCH) {
                // No row has this localId, so the update request turns into a plain copy.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy();
                    // Cached before update runs, so a link that leads back to this object during
                    // the update resolves to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values and returns its proxy. Scalar fields go into an
     * OsObjectBuilder, the row is created in one step, and only then is the quantity link set,
     * from the cache or a recursive copyOrUpdate with the same update flag.
     */
    public static ShoppingListIngredientDb copy(Realm realm, ShoppingListIngredientDbColumnInfo columnInfo, ShoppingListIngredientDb newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShoppingListIngredientDb) cachedRealmObject;
        }

        Table table = realm.getTable(ShoppingListIngredientDb.class);
        // The import flags are handed to the builder, which applies them when the row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.localIdColKey, newObject.realmGet$localId());
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.iconColKey, newObject.realmGet$icon());
        builder.addString(columnInfo.ingredientNotationColKey, newObject.realmGet$ingredientNotation());
        builder.addString(columnInfo.unitNotationColKey, newObject.realmGet$unitNotation());
        builder.addString(columnInfo.shoppingCategoryRefColKey, newObject.realmGet$shoppingCategoryRef());
        builder.addBoolean(columnInfo.isOwnedColKey, newObject.realmGet$isOwned());
        builder.addInteger(columnInfo.ownedTimestampColKey, newObject.realmGet$ownedTimestamp());
        builder.addBoolean(columnInfo.isSyncedIsOwnedColKey, newObject.realmGet$isSyncedIsOwned());
        builder.addString(columnInfo.recipeIdColKey, newObject.realmGet$recipeId());
        builder.addString(columnInfo.localRecipeIdColKey, newObject.realmGet$localRecipeId());
        builder.addBoolean(columnInfo.isSyncedAddColKey, newObject.realmGet$isSyncedAdd());
        builder.addString(columnInfo.ingredientRefColKey, newObject.realmGet$ingredientRef());
        builder.addString(columnInfo.unitRefColKey, newObject.realmGet$unitRef());
        builder.addBoolean(columnInfo.optionalColKey, newObject.realmGet$optional());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before links are followed means a cycle that leads back to newObject finds
        // managedCopy instead of starting a second copy.
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects
        ShoppingListQuantityDb quantityObj = newObject.realmGet$quantity();
        // managedCopy has finished construction, so realmSet$quantity takes its normal branch and
        // does not copy; that is why it is given the cached copy or the result of copyOrUpdate
        // rather than quantityObj itself.
        if (quantityObj == null) {
            managedCopy.realmSet$quantity(null);
        } else {
            ShoppingListQuantityDb cachequantity = (ShoppingListQuantityDb) cache.get(quantityObj);
            if (cachequantity != null) {
                managedCopy.realmSet$quantity(cachequantity);
            } else {
                // Recurses through the ShoppingListQuantityDb proxy with the same cache and flags,
                // so objects shared across the graph are copied once.
                managedCopy.realmSet$quantity(com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.ShoppingListQuantityDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListQuantityDb.class), quantityObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Inserts an unmanaged object and, recursively, its unmanaged children. A managed object of the same Realm is
     * not inserted again; its object key is returned instead.
     *
     * @param realm the {@code Realm} in which the object shall be inserted
     * @param object the object which shall be inserted
     * @param cache a map used for tracking which objects have already been imported
     * @return the object key of the inserted object
     */
    public static long insert(Realm realm, ShoppingListIngredientDb object, Map<RealmModel, Long> cache) {
        // A proxy attached to a realm with the same path already has a row, so its key is returned
        // and nothing is written; frozen objects do not take this shortcut.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        // Works on the native table pointer directly, so no proxy is created for the inserted row.
        Table table = realm.getTable(ShoppingListIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListIngredientDbColumnInfo columnInfo = (ShoppingListIngredientDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class);
        long colKey = columnInfo.localIdColKey;
        String primaryKeyValue = object.realmGet$localId();
        long objKey = Table.NO_MATCH;
        // A null localId skips the lookup and goes straight to row creation with a null key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, colKey, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, colKey, primaryKeyValue);
        } else {
            // Unlike insertOrUpdate, an existing row with this localId is not reused; its key is
            // passed to Table.throwDuplicatePrimaryKeyException.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before children are inserted, so a child that refers back to this object reuses
        // objKey.
        cache.put(object, objKey);
        String realmGet$id = object.realmGet$id();
        // Null values are skipped rather than written, which leaves the new row's column as it was
        // created.
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        }
        String realmGet$icon = object.realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, objKey, realmGet$icon, false);
        }
        String realmGet$ingredientNotation = object.realmGet$ingredientNotation();
        if (realmGet$ingredientNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, realmGet$ingredientNotation, false);
        }

        ShoppingListQuantityDb realmGet$quantity = object.realmGet$quantity();
        if (realmGet$quantity != null) {
            // A quantity already imported during this call is linked by its cached key; otherwise
            // it is inserted through the ShoppingListQuantityDb proxy, whose returned key is
            // linked.
            Long cachequantity = cache.get(realmGet$quantity);
            if (cachequantity == null) {
                cachequantity = com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insert(realm, realmGet$quantity, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, objKey, cachequantity, false);
        }
        String realmGet$unitNotation = object.realmGet$unitNotation();
        if (realmGet$unitNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, objKey, realmGet$unitNotation, false);
        }
        String realmGet$shoppingCategoryRef = object.realmGet$shoppingCategoryRef();
        if (realmGet$shoppingCategoryRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, realmGet$shoppingCategoryRef, false);
        }
        // Primitive booleans are written without a null check.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOwnedColKey, objKey, object.realmGet$isOwned(), false);
        // Read as Number so that longValue can unbox it; null leaves the column as created.
        Number realmGet$ownedTimestamp = object.realmGet$ownedTimestamp();
        if (realmGet$ownedTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ownedTimestampColKey, objKey, realmGet$ownedTimestamp.longValue(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedIsOwnedColKey, objKey, object.realmGet$isSyncedIsOwned(), false);
        String realmGet$recipeId = object.realmGet$recipeId();
        if (realmGet$recipeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, objKey, realmGet$recipeId, false);
        }
        String realmGet$localRecipeId = object.realmGet$localRecipeId();
        if (realmGet$localRecipeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localRecipeIdColKey, objKey, realmGet$localRecipeId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedAddColKey, objKey, object.realmGet$isSyncedAdd(), false);
        String realmGet$ingredientRef = object.realmGet$ingredientRef();
        if (realmGet$ingredientRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, objKey, realmGet$ingredientRef, false);
        }
        String realmGet$unitRef = object.realmGet$unitRef();
        if (realmGet$unitRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitRefColKey, objKey, realmGet$unitRef, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, objKey, object.realmGet$optional(), false);
        return objKey;
    }

    /**
     * Bulk form of insert: table, native pointer and column keys are fetched once for all objects,
     * and each object is then handled as in the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ShoppingListIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListIngredientDbColumnInfo columnInfo = (ShoppingListIngredientDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class);
        long colKey = columnInfo.localIdColKey;
        ShoppingListIngredientDb object = null;
        while (objects.hasNext()) {
            object = (ShoppingListIngredientDb) objects.next();
            // Objects already in cache, including repeats in the iterator, are handled only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this realm are recorded with their own key, so later
                    // links can point at them without a new row.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$localId();
                long objKey = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, colKey, primaryKeyValue);
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, colKey, primaryKeyValue);
                } else {
                    // Same duplicate rule as the single insert: an existing localId is reported,
                    // not overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, objKey);
                String realmGet$id = object.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
                }
                String realmGet$icon = object.realmGet$icon();
                if (realmGet$icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, objKey, realmGet$icon, false);
                }
                String realmGet$ingredientNotation = object.realmGet$ingredientNotation();
                if (realmGet$ingredientNotation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, realmGet$ingredientNotation, false);
                }

                ShoppingListQuantityDb realmGet$quantity = object.realmGet$quantity();
                if (realmGet$quantity != null) {
                    Long cachequantity = cache.get(realmGet$quantity);
                    if (cachequantity == null) {
                        cachequantity = com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insert(realm, realmGet$quantity, cache);
                    }
                    // Links by the cached key when the child was already imported during this
                    // call, else by the key the child insert returns.
                    Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, objKey, cachequantity, false);
                }
                String realmGet$unitNotation = object.realmGet$unitNotation();
                if (realmGet$unitNotation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, objKey, realmGet$unitNotation, false);
                }
                String realmGet$shoppingCategoryRef = object.realmGet$shoppingCategoryRef();
                if (realmGet$shoppingCategoryRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, realmGet$shoppingCategoryRef, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOwnedColKey, objKey, object.realmGet$isOwned(), false);
                Number realmGet$ownedTimestamp = object.realmGet$ownedTimestamp();
                if (realmGet$ownedTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ownedTimestampColKey, objKey, realmGet$ownedTimestamp.longValue(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedIsOwnedColKey, objKey, object.realmGet$isSyncedIsOwned(), false);
                String realmGet$recipeId = object.realmGet$recipeId();
                if (realmGet$recipeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, objKey, realmGet$recipeId, false);
                }
                String realmGet$localRecipeId = object.realmGet$localRecipeId();
                if (realmGet$localRecipeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localRecipeIdColKey, objKey, realmGet$localRecipeId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedAddColKey, objKey, object.realmGet$isSyncedAdd(), false);
                String realmGet$ingredientRef = object.realmGet$ingredientRef();
                if (realmGet$ingredientRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, objKey, realmGet$ingredientRef, false);
                }
                String realmGet$unitRef = object.realmGet$unitRef();
                if (realmGet$unitRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitRefColKey, objKey, realmGet$unitRef, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, objKey, object.realmGet$optional(), false);
            }
        }
    }

    /**
     * Inserts an unmanaged object or updates the row with the same primary key, and does the same recursively for
     * its children. A managed object of the same Realm is left as it is; its object key is returned instead.
     *
     * @param realm the {@code Realm} in which the object shall be inserted or updated
     * @param object the object which shall be inserted or updated
     * @param cache a map used for tracking which objects have already been imported
     * @return the object key of the inserted or updated object
     */
    public static long insertOrUpdate(Realm realm, ShoppingListIngredientDb object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ShoppingListIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListIngredientDbColumnInfo columnInfo = (ShoppingListIngredientDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class);
        long colKey = columnInfo.localIdColKey;
        String primaryKeyValue = object.realmGet$localId();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, colKey, primaryKeyValue);
        }
        // An existing row with the same localId is reused instead of reported, and its columns are
        // overwritten below.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, colKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
        }
        String realmGet$icon = object.realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, objKey, realmGet$icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, objKey, false);
        }
        String realmGet$ingredientNotation = object.realmGet$ingredientNotation();
        if (realmGet$ingredientNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, realmGet$ingredientNotation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, false);
        }

        ShoppingListQuantityDb realmGet$quantity = object.realmGet$quantity();
        if (realmGet$quantity != null) {
            Long cachequantity = cache.get(realmGet$quantity);
            if (cachequantity == null) {
                // The child goes through insertOrUpdate as well, so a nested
                // ShoppingListQuantityDb is updated rather than reported as a duplicate.
                cachequantity = com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insertOrUpdate(realm, realmGet$quantity, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, objKey, cachequantity, false);
        } else {
            // A null quantity removes any link the reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.quantityColKey, objKey);
        }
        String realmGet$unitNotation = object.realmGet$unitNotation();
        if (realmGet$unitNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, objKey, realmGet$unitNotation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitNotationColKey, objKey, false);
        }
        String realmGet$shoppingCategoryRef = object.realmGet$shoppingCategoryRef();
        if (realmGet$shoppingCategoryRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, realmGet$shoppingCategoryRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOwnedColKey, objKey, object.realmGet$isOwned(), false);
        Number realmGet$ownedTimestamp = object.realmGet$ownedTimestamp();
        if (realmGet$ownedTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ownedTimestampColKey, objKey, realmGet$ownedTimestamp.longValue(), false);
        } else {
            // Clears an earlier timestamp on a reused row when the object has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.ownedTimestampColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedIsOwnedColKey, objKey, object.realmGet$isSyncedIsOwned(), false);
        String realmGet$recipeId = object.realmGet$recipeId();
        if (realmGet$recipeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, objKey, realmGet$recipeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, objKey, false);
        }
        String realmGet$localRecipeId = object.realmGet$localRecipeId();
        if (realmGet$localRecipeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localRecipeIdColKey, objKey, realmGet$localRecipeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localRecipeIdColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedAddColKey, objKey, object.realmGet$isSyncedAdd(), false);
        String realmGet$ingredientRef = object.realmGet$ingredientRef();
        if (realmGet$ingredientRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, objKey, realmGet$ingredientRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ingredientRefColKey, objKey, false);
        }
        String realmGet$unitRef = object.realmGet$unitRef();
        if (realmGet$unitRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitRefColKey, objKey, realmGet$unitRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitRefColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, objKey, object.realmGet$optional(), false);
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate, with the same once-per-call setup and cache skip as the bulk
     * insert; every column of each row is written, null values included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ShoppingListIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        ShoppingListIngredientDbColumnInfo columnInfo = (ShoppingListIngredientDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class);
        long colKey = columnInfo.localIdColKey;
        ShoppingListIngredientDb object = null;
        while (objects.hasNext()) {
            object = (ShoppingListIngredientDb) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$localId();
                long objKey = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, colKey, primaryKeyValue);
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, colKey, primaryKeyValue);
                }
                cache.put(object, objKey);
                String realmGet$id = object.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
                }
                String realmGet$icon = object.realmGet$icon();
                if (realmGet$icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, objKey, realmGet$icon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, objKey, false);
                }
                String realmGet$ingredientNotation = object.realmGet$ingredientNotation();
                if (realmGet$ingredientNotation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, realmGet$ingredientNotation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ingredientNotationColKey, objKey, false);
                }

                ShoppingListQuantityDb realmGet$quantity = object.realmGet$quantity();
                if (realmGet$quantity != null) {
                    Long cachequantity = cache.get(realmGet$quantity);
                    if (cachequantity == null) {
                        cachequantity = com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insertOrUpdate(realm, realmGet$quantity, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, objKey, cachequantity, false);
                } else {
                    // Same link clearing as the single insertOrUpdate, applied to each object in
                    // turn.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.quantityColKey, objKey);
                }
                String realmGet$unitNotation = object.realmGet$unitNotation();
                if (realmGet$unitNotation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, objKey, realmGet$unitNotation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unitNotationColKey, objKey, false);
                }
                String realmGet$shoppingCategoryRef = object.realmGet$shoppingCategoryRef();
                if (realmGet$shoppingCategoryRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, realmGet$shoppingCategoryRef, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shoppingCategoryRefColKey, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOwnedColKey, objKey, object.realmGet$isOwned(), false);
                Number realmGet$ownedTimestamp = object.realmGet$ownedTimestamp();
                if (realmGet$ownedTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ownedTimestampColKey, objKey, realmGet$ownedTimestamp.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownedTimestampColKey, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedIsOwnedColKey, objKey, object.realmGet$isSyncedIsOwned(), false);
                String realmGet$recipeId = object.realmGet$recipeId();
                if (realmGet$recipeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, objKey, realmGet$recipeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, objKey, false);
                }
                String realmGet$localRecipeId = object.realmGet$localRecipeId();
                if (realmGet$localRecipeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localRecipeIdColKey, objKey, realmGet$localRecipeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localRecipeIdColKey, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedAddColKey, objKey, object.realmGet$isSyncedAdd(), false);
                String realmGet$ingredientRef = object.realmGet$ingredientRef();
                if (realmGet$ingredientRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, objKey, realmGet$ingredientRef, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ingredientRefColKey, objKey, false);
                }
                String realmGet$unitRef = object.realmGet$unitRef();
                if (realmGet$unitRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitRefColKey, objKey, realmGet$unitRef, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unitRefColKey, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, objKey, object.realmGet$optional(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following the quantity link down to maxDepth; past
     * maxDepth or for a null object it returns null. The cache keeps, for each source, the copy
     * and the smallest depth at which it was reached.
     */
    public static ShoppingListIngredientDb createDetachedCopy(ShoppingListIngredientDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShoppingListIngredientDb unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ShoppingListIngredientDb();
            // First visit: the new copy is cached before its fields are filled, so a link that
            // leads back here returns this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same depth or deeper: the cached copy is returned as it is,
                // since it already had at least this much depth budget.
                return (ShoppingListIngredientDb)cachedObject.object;
            }
            // Reached nearer the root than before: the same copy is refilled. Example with
            // maxDepth 1: first reached at depth 1, its quantity is asked for at depth 2 and
            // becomes null; reached again at depth 0, minDepth drops to 0 and quantity is copied
            // at depth 1.
            unmanagedObject = (ShoppingListIngredientDb)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // unmanagedObject is a plain model instance, so these calls go to the model's own setters
        // rather than to the row writes above, and localId can be set.
        unmanagedObject.realmSet$localId(realmObject.realmGet$localId());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$icon(realmObject.realmGet$icon());
        unmanagedObject.realmSet$ingredientNotation(realmObject.realmGet$ingredientNotation());
        // Deep copy of quantity
        unmanagedObject.realmSet$quantity(com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.createDetachedCopy(realmObject.realmGet$quantity(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$unitNotation(realmObject.realmGet$unitNotation());
        unmanagedObject.realmSet$shoppingCategoryRef(realmObject.realmGet$shoppingCategoryRef());
        unmanagedObject.realmSet$isOwned(realmObject.realmGet$isOwned());
        unmanagedObject.realmSet$ownedTimestamp(realmObject.realmGet$ownedTimestamp());
        unmanagedObject.realmSet$isSyncedIsOwned(realmObject.realmGet$isSyncedIsOwned());
        unmanagedObject.realmSet$recipeId(realmObject.realmGet$recipeId());
        unmanagedObject.realmSet$localRecipeId(realmObject.realmGet$localRecipeId());
        unmanagedObject.realmSet$isSyncedAdd(realmObject.realmGet$isSyncedAdd());
        unmanagedObject.realmSet$ingredientRef(realmObject.realmGet$ingredientRef());
        unmanagedObject.realmSet$unitRef(realmObject.realmGet$unitRef());
        unmanagedObject.realmSet$optional(realmObject.realmGet$optional());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row with every value of newObject, the primary key included, through
     * one OsObjectBuilder. The quantity link is added as null, the cached managed copy, or a
     * copyOrUpdate result with update forced to true. realmObject is not handed to the builder; it
     * is the proxy for the row copyOrUpdate found by localId, and is returned unchanged.
     */
    static ShoppingListIngredientDb update(Realm realm, ShoppingListIngredientDbColumnInfo columnInfo, ShoppingListIngredientDb realmObject, ShoppingListIngredientDb newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ShoppingListIngredientDb.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.localIdColKey, newObject.realmGet$localId());
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.iconColKey, newObject.realmGet$icon());
        builder.addString(columnInfo.ingredientNotationColKey, newObject.realmGet$ingredientNotation());
        ShoppingListQuantityDb quantityObj = newObject.realmGet$quantity();
        if (quantityObj == null) {
            // A null quantity is written as null, so the row's old link is removed.
            builder.addNull(columnInfo.quantityColKey);
        } else {
            ShoppingListQuantityDb cachequantity = (ShoppingListQuantityDb) cache.get(quantityObj);
            if (cachequantity != null) {
                builder.addObject(columnInfo.quantityColKey, cachequantity);
            } else {
                // Update is passed as true here, whatever the caller's flag, so a linked
                // ShoppingListQuantityDb is updated in place when its row exists.
                builder.addObject(columnInfo.quantityColKey, com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.ShoppingListQuantityDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListQuantityDb.class), quantityObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.unitNotationColKey, newObject.realmGet$unitNotation());
        builder.addString(columnInfo.shoppingCategoryRefColKey, newObject.realmGet$shoppingCategoryRef());
        builder.addBoolean(columnInfo.isOwnedColKey, newObject.realmGet$isOwned());
        builder.addInteger(columnInfo.ownedTimestampColKey, newObject.realmGet$ownedTimestamp());
        builder.addBoolean(columnInfo.isSyncedIsOwnedColKey, newObject.realmGet$isSyncedIsOwned());
        builder.addString(columnInfo.recipeIdColKey, newObject.realmGet$recipeId());
        builder.addString(columnInfo.localRecipeIdColKey, newObject.realmGet$localRecipeId());
        builder.addBoolean(columnInfo.isSyncedAddColKey, newObject.realmGet$isSyncedAdd());
        builder.addString(columnInfo.ingredientRefColKey, newObject.realmGet$ingredientRef());
        builder.addString(columnInfo.unitRefColKey, newObject.realmGet$unitRef());
        builder.addBoolean(columnInfo.optionalColKey, newObject.realmGet$optional());
        // Applies all values added above in one write, after the linked quantity has already been
        // resolved.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Gives "Invalid object" for a deleted proxy or one whose realm is closed; otherwise lists
     * every field as {name:value} inside ShoppingListIngredientDb = proxy[...], e.g.
     * proxy[{localId:a},{id:b},...]. Nullable fields print the word null explicitly.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ShoppingListIngredientDb = proxy[");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon() != null ? realmGet$icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingredientNotation:");
        stringBuilder.append(realmGet$ingredientNotation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        // Prints only the linked class name, so the linked object is not expanded into the text.
        stringBuilder.append(realmGet$quantity() != null ? "ShoppingListQuantityDb" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitNotation:");
        stringBuilder.append(realmGet$unitNotation() != null ? realmGet$unitNotation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shoppingCategoryRef:");
        stringBuilder.append(realmGet$shoppingCategoryRef());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOwned:");
        stringBuilder.append(realmGet$isOwned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownedTimestamp:");
        stringBuilder.append(realmGet$ownedTimestamp() != null ? realmGet$ownedTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSyncedIsOwned:");
        stringBuilder.append(realmGet$isSyncedIsOwned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipeId:");
        stringBuilder.append(realmGet$recipeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localRecipeId:");
        stringBuilder.append(realmGet$localRecipeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSyncedAdd:");
        stringBuilder.append(realmGet$isSyncedAdd());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingredientRef:");
        stringBuilder.append(realmGet$ingredientRef());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitRef:");
        stringBuilder.append(realmGet$unitRef());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optional:");
        stringBuilder.append(realmGet$optional());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the realm and row to the static methods, which read them from other proxies to
     * compare paths, thread ids and object keys.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its contents: realm path, table name and object key, combined
     * with the 17 and 31 multipliers. The key's 32-bit halves are folded with XOR, e.g. objKey
     * 0x100000002 gives 0x100000003 and, cast to int, 3. Frozen state and version are left out, so
     * proxies that equals treats as equal share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Equal only for the same class, realm path, frozen state, realm version, table name and
     * object key. Field values are not compared, so two rows with identical data are unequal, and
     * so is the same row seen at two versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy aShoppingListIngredientDb = (com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy)o;

        BaseRealm otherRealm = aShoppingListIngredientDb.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null do not.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies whose realms are at different versions compare unequal even when they point at
        // the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShoppingListIngredientDb.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within the same file, version and table, the object key is what separates one row from
        // another.
        if (proxyState.getRow$realm().getObjectKey() != aShoppingListIngredientDb.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
