/*
 * Routes Realm's type-generic persistence calls to the per-model proxy classes for five
 * shopping-list model types. Each method works out which of the five model classes a Class
 * argument or an object belongs to, then forwards to the matching proxy's static method, and
 * throws the base class's missing-proxy exception for anything else. Schema setup goes through
 * getExpectedObjectSchemaInfoMap and createColumnInfo, and newInstance wraps proxy construction in
 * the shared object context from BaseRealm. Writes, JSON import and detached copies use the
 * remaining dispatch methods. The same five classes appear in every branch chain, so adding a
 * model means updating MODEL_CLASSES and every chain together.
 */
package io.realm;

import android.util.JsonReader;

import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb;
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb;
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb;
import com.evromex.android.shoppinglist.data.datasource.ShoppingListQuantityDb;
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The RealmModule annotation marks this mediator as a Realm module. Every override below fills in
 * an abstract hook of RealmProxyMediator, and checkClass, checkClassName and the exception
 * factories are inherited from that base.
 */
@RealmModule
class ShoppingListRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the fixed set of the five model classes this module serves. It is built once in the
     * static block, and getModelClasses returns this same read-only instance on every call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 5 matches the five add calls that follow. Because it is a HashSet,
        // iteration order does not follow the order of the add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(5);
        modelClasses.add(ShoppingListRecipeDb.class);
        modelClasses.add(ShoppingListQuantityDb.class);
        modelClasses.add(ShoppingListIngredientDb.class);
        modelClasses.add(ShoppingListDb.class);
        modelClasses.add(ShoppingListAdditionalItemDb.class);
        // The unmodifiable wrapper makes add or remove calls made through getModelClasses throw
        // UnsupportedOperationException instead of changing the module's class list.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, with one entry per model class, whose value is that proxy's
     * static expected schema description. Its keys are the same five classes as MODEL_CLASSES, so
     * a class added to one place must be added to the other.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(ShoppingListRecipeDb.class, com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShoppingListQuantityDb.class, com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShoppingListIngredientDb.class, com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShoppingListDb.class, com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShoppingListAdditionalItemDb.class, com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Validates the class with checkClass, then asks the matching proxy to build its column
     * metadata from schemaInfo, which is passed through unchanged.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);
        // Starts as null but every branch below either assigns it or throws, so the method never
        // returns null.
        ColumnInfo columnInfo = null;
        if (clazz.equals(ShoppingListRecipeDb.class)) {
            columnInfo = com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            columnInfo = com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            columnInfo = com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShoppingListDb.class)) {
            columnInfo = com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            columnInfo = com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
        return columnInfo;
    }

    /**
     * Maps a model class to the plain name used for it in the schema. These literals must match
     * the ones tested in getClazzImpl so the two methods stay inverse: ShoppingListDb.class gives
     * "ShoppingListDb", and getClazzImpl("ShoppingListDb") gives ShoppingListDb.class back.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ShoppingListRecipeDb.class)) {
            return "ShoppingListRecipeDb";
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            return "ShoppingListQuantityDb";
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            return "ShoppingListIngredientDb";
        } else if (clazz.equals(ShoppingListDb.class)) {
            return "ShoppingListDb";
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            return "ShoppingListAdditionalItemDb";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy instance for a model class over an existing row. The realm, row, column
     * info, default-value flag and excluded fields are staged in the shared object context only
     * for the time the proxy constructor runs.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetches the context object from BaseRealm.objectContext. This method fills it and clears
        // it, but does not replace it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass runs, so an invalid class still reaches the
            // finally block, which clears what was just set.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(ShoppingListRecipeDb.class)) {
                return clazz.cast(new com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy());
            } else if (clazz.equals(ShoppingListQuantityDb.class)) {
                return clazz.cast(new com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy());
            } else if (clazz.equals(ShoppingListIngredientDb.class)) {
                return clazz.cast(new com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy());
            } else if (clazz.equals(ShoppingListDb.class)) {
                return clazz.cast(new com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy());
            } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
                return clazz.cast(new com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally ensures the row and realm staged for this call do not stay in
            // the context after a successful return or after a throw from checkClass, a
            // constructor or the missing-proxy branch.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Resolves the model class from obj and hands obj to that proxy's copyOrUpdate, along with the
     * proxy-specific column info from the realm's schema. update, cache and flags are passed
     * through untouched. For example, a managed ShoppingListDb proxy resolves through
     * getSuperclass() to ShoppingListDb and takes the fourth branch.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // No checkClass call here. A class outside the five reaches the final else and gets the
        // missing-proxy exception.
        if (clazz.equals(ShoppingListRecipeDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.ShoppingListRecipeDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListRecipeDb.class), (ShoppingListRecipeDb) obj, update, cache, flags));
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.ShoppingListQuantityDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListQuantityDb.class), (ShoppingListQuantityDb) obj, update, cache, flags));
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.ShoppingListIngredientDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListIngredientDb.class), (ShoppingListIngredientDb) obj, update, cache, flags));
        } else if (clazz.equals(ShoppingListDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.ShoppingListDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListDb.class), (ShoppingListDb) obj, update, cache, flags));
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.ShoppingListAdditionalItemDbColumnInfo) realm.getSchema().getColumnInfo(ShoppingListAdditionalItemDb.class), (ShoppingListAdditionalItemDb) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Single-object insert that returns the long produced by the matching proxy's insert. cache
     * maps objects to those long values and is shared with the caller, so repeated calls with the
     * same map can reuse earlier results.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(ShoppingListRecipeDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insert(realm, (ShoppingListRecipeDb) object, cache);
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insert(realm, (ShoppingListQuantityDb) object, cache);
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insert(realm, (ShoppingListIngredientDb) object, cache);
        } else if (clazz.equals(ShoppingListDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.insert(realm, (ShoppingListDb) object, cache);
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insert(realm, (ShoppingListAdditionalItemDb) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a collection whose elements are all routed by the class of the first element. The
     * first element goes through the single-object insert, and the rest of the iterator is handed
     * to the same proxy's bulk insert. An empty collection does nothing and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A single cache sized to the collection serves both the first-element insert and the bulk
        // insert. Objects stored during the first call are therefore already in the map when the
        // proxy processes the rest.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no elements there is no class to route by, so the whole body is skipped.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(ShoppingListRecipeDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insert(realm, (ShoppingListRecipeDb) object, cache);
            } else if (clazz.equals(ShoppingListQuantityDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insert(realm, (ShoppingListQuantityDb) object, cache);
            } else if (clazz.equals(ShoppingListIngredientDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insert(realm, (ShoppingListIngredientDb) object, cache);
            } else if (clazz.equals(ShoppingListDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.insert(realm, (ShoppingListDb) object, cache);
            } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insert(realm, (ShoppingListAdditionalItemDb) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element, so the bulk call sees only
            // the remaining elements and the first is not inserted twice. A one-element collection
            // stops after the single insert.
            if (iterator.hasNext()) {
                // This repeats the class chain above on the already-resolved clazz. The bulk call
                // therefore goes to the same proxy as the first element, and every later element
                // is assumed to be of that class.
                if (clazz.equals(ShoppingListRecipeDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShoppingListQuantityDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShoppingListIngredientDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShoppingListDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate. It
     * returns that proxy's long result and shares the caller's cache in the same way.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(ShoppingListRecipeDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insertOrUpdate(realm, (ShoppingListRecipeDb) obj, cache);
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insertOrUpdate(realm, (ShoppingListQuantityDb) obj, cache);
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insertOrUpdate(realm, (ShoppingListIngredientDb) obj, cache);
        } else if (clazz.equals(ShoppingListDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.insertOrUpdate(realm, (ShoppingListDb) obj, cache);
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            return com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insertOrUpdate(realm, (ShoppingListAdditionalItemDb) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert: the class of the first element decides the proxy, the first
     * element goes through the single-object insertOrUpdate, and the rest of the iterator goes to
     * the proxy's bulk insertOrUpdate with the same cache. An empty collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, because the class is only known after reading the
        // first element.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(ShoppingListRecipeDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insertOrUpdate(realm, (ShoppingListRecipeDb) object, cache);
            } else if (clazz.equals(ShoppingListQuantityDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insertOrUpdate(realm, (ShoppingListQuantityDb) object, cache);
            } else if (clazz.equals(ShoppingListIngredientDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insertOrUpdate(realm, (ShoppingListIngredientDb) object, cache);
            } else if (clazz.equals(ShoppingListDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.insertOrUpdate(realm, (ShoppingListDb) object, cache);
            } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
                com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insertOrUpdate(realm, (ShoppingListAdditionalItemDb) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The bulk call receives the iterator positioned after the first element, so each
            // element is processed once.
            if (iterator.hasNext()) {
                if (clazz.equals(ShoppingListRecipeDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShoppingListQuantityDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShoppingListIngredientDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShoppingListDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
                    com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Validates the class, then lets the matching proxy build or update an object from the JSON
     * object. The update flag is passed through, and any JSONException from the proxy propagates
     * to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        checkClass(clazz);

        if (clazz.equals(ShoppingListRecipeDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShoppingListDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Validates the class, then lets the matching proxy read one object from the streaming reader.
     * Unlike the JSON-object path there is no update flag, and an IOException from the reader
     * propagates.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        checkClass(clazz);

        if (clazz.equals(ShoppingListRecipeDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShoppingListDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns an unmanaged copy of a managed object through the proxy of its model class. The copy
     * starts at depth 0 and goes no deeper than maxDepth, and the cache is shared with the caller
     * so objects copied earlier in the same graph are reused.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(ShoppingListRecipeDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListRecipeDbRealmProxy.createDetachedCopy((ShoppingListRecipeDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListQuantityDbRealmProxy.createDetachedCopy((ShoppingListQuantityDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListIngredientDbRealmProxy.createDetachedCopy((ShoppingListIngredientDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShoppingListDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListDbRealmProxy.createDetachedCopy((ShoppingListDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            return clazz.cast(com_evromex_android_shoppinglist_data_datasource_ShoppingListAdditionalItemDbRealmProxy.createDetachedCopy((ShoppingListAdditionalItemDb) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports true on every call. No other code in this class reads it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * Only three of the five types report a primary key: ShoppingListRecipeDb,
     * ShoppingListIngredientDb and ShoppingListAdditionalItemDb. ShoppingListQuantityDb and
     * ShoppingListDb return false. Because isAssignableFrom is used, a subclass such as a
     * ShoppingListRecipeDb proxy also returns true, and an unknown class returns false instead of
     * throwing.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return ShoppingListRecipeDb.class.isAssignableFrom(clazz)
                || ShoppingListIngredientDb.class.isAssignableFrom(clazz)
                || ShoppingListAdditionalItemDb.class.isAssignableFrom(clazz);
    }

    /**
     * The inverse of getSimpleClassNameImpl. It validates the name with checkClassName, then
     * matches it with exact, case-sensitive equals against the five simple names, so
     * "shoppinglistdb" does not match ShoppingListDb.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);
        // Starts as null but every branch assigns it or throws, so a returned value is never null.
        Class<? extends RealmModel> clazz = null;
        if (className.equals("ShoppingListRecipeDb")) {
            clazz = ShoppingListRecipeDb.class;
        } else if (className.equals("ShoppingListQuantityDb")) {
            clazz = ShoppingListQuantityDb.class;
        } else if (className.equals("ShoppingListIngredientDb")) {
            clazz = ShoppingListIngredientDb.class;
        } else if (className.equals("ShoppingListDb")) {
            clazz = ShoppingListDb.class;
        } else if (className.equals("ShoppingListAdditionalItemDb")) {
            clazz = ShoppingListAdditionalItemDb.class;
        } else {
            // Uses the String overload of the exception factory, because no class could be
            // resolved from the name.
            throw getMissingProxyClassException(className);
        }
        return clazz;
    }

    /**
     * None of the five model types is embedded, so this method never returns normally. A known
     * class throws the not-embedded exception carrying its fully qualified name, and anything else
     * throws the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E realmObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because realmObject is
        // generated by RealmProxy and extends the model class directly
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(ShoppingListRecipeDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb");
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.shoppinglist.data.datasource.ShoppingListQuantityDb");
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb");
        } else if (clazz.equals(ShoppingListDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.shoppinglist.data.datasource.ShoppingListDb");
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns false for each of the five model classes and throws for any other class, which
     * agrees with updateEmbeddedObject rejecting all five. Exact equals is used, so the model
     * class itself must be passed: a proxy subclass does not match and throws.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(ShoppingListRecipeDb.class)) {
            return false;
        } else if (clazz.equals(ShoppingListQuantityDb.class)) {
            return false;
        } else if (clazz.equals(ShoppingListIngredientDb.class)) {
            return false;
        } else if (clazz.equals(ShoppingListDb.class)) {
            return false;
        } else if (clazz.equals(ShoppingListAdditionalItemDb.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}
