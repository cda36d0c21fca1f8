/*
 * Maps each Realm operation (inserting, copying, detaching, JSON import, schema and column
 * lookups, proxy construction) onto the proxy class of one of four models: RecipeDb,
 * MelleLiaDetailsDb, MelleLiaDb or CollectionDb. Each dispatcher first settles on a model class,
 * either from the argument's runtime class or from a Class or simple-name argument. When an object
 * is a proxy, the superclass of its runtime class is used. The dispatcher then walks the same
 * four-branch chain and throws the missing-proxy exception for anything else. The bulk inserts
 * share one cache map across every object they write, and newInstance fills the shared object
 * context around proxy construction and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;

import com.evromex.android.myrecipes.data.models.CollectionDb;
import com.evromex.android.myrecipes.data.models.MelleLiaDb;
import com.evromex.android.myrecipes.data.models.MelleLiaDetailsDb;
import com.evromex.android.myrecipes.data.models.RecipeDb;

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
 * Routes each Realm operation for this module to the proxy class of one of its four models:
 * RecipeDb, MelleLiaDetailsDb, MelleLiaDb and CollectionDb. Adding a model means
 * adding a branch to every dispatcher below, to MODEL_CLASSES and to the schema map, and keeping
 * the order of the branches the same.
 */
@RealmModule
class MyRecipeRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the model classes this mediator serves, filled once in the static block below
     * and handed out by getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 4 matches the four models added next; a HashSet keeps no insertion
        // order, so callers iterating this set must not rely on the order of the add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(4);
        modelClasses.add(RecipeDb.class);
        modelClasses.add(MelleLiaDetailsDb.class);
        modelClasses.add(MelleLiaDb.class);
        modelClasses.add(CollectionDb.class);
        // Wrapping the set makes the shared instance returned by getModelClasses read-only, so a
        // caller cannot add or remove a model class from it.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A managed proxy is a subclass of its model, so its superclass is the model class the
        // branches test against; an unmanaged model object is tested by its own class. For
        // example, a RecipeDb proxy resolves to RecipeDb.class and goes to the RecipeDb proxy's
        // insert.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(RecipeDb.class)) {
            return com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.insert(realm, (RecipeDb) object, cache);
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            return com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.insert(realm, (MelleLiaDetailsDb) object, cache);
        } else if (clazz.equals(MelleLiaDb.class)) {
            return com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.insert(realm, (MelleLiaDb) object, cache);
        } else if (clazz.equals(CollectionDb.class)) {
            return com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.insert(realm, (CollectionDb) object, cache);
        } else {
            // Reached for any class that is not one of the four models, including a proxy whose
            // superclass is some other type.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Same class resolution and branch order as insert, but each branch calls the proxy's
        // insertOrUpdate; the returned long is whatever that proxy call returns.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(RecipeDb.class)) {
            return com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.insertOrUpdate(realm, (RecipeDb) obj, cache);
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            return com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.insertOrUpdate(realm, (MelleLiaDetailsDb) obj, cache);
        } else if (clazz.equals(MelleLiaDb.class)) {
            return com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.insertOrUpdate(realm, (MelleLiaDb) obj, cache);
        } else if (clazz.equals(CollectionDb.class)) {
            return com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.insertOrUpdate(realm, (CollectionDb) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // One cache is created per call and passed to every proxy call below, so objects written
        // earlier in the batch stay recorded while the rest are written; it is sized to the
        // collection, e.g. 3 objects give an initial capacity of 3.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, so nothing is written and no exception is thrown.
        if (iterator.hasNext()) {
            //  insert the first item
            object = iterator.next();
            // Only the first object's class is resolved; it picks the proxy for both the single
            // insert and the insert of the rest.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(RecipeDb.class)) {
                com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.insert(realm, (RecipeDb) object, cache);
            } else if (clazz.equals(MelleLiaDetailsDb.class)) {
                com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.insert(realm, (MelleLiaDetailsDb) object, cache);
            } else if (clazz.equals(MelleLiaDb.class)) {
                com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.insert(realm, (MelleLiaDb) object, cache);
            } else if (clazz.equals(CollectionDb.class)) {
                com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.insert(realm, (CollectionDb) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With three RecipeDb objects, the first is written above, and the iterator, now
            // positioned at the second, is handed to the RecipeDb proxy to write the remaining two
            // with the same cache.
            if (iterator.hasNext()) {
                // No class check is made here for the remaining objects; they go to the proxy
                // chosen by the first object's class.
                if (clazz.equals(RecipeDb.class)) {
                    com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MelleLiaDetailsDb.class)) {
                    com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MelleLiaDb.class)) {
                    com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CollectionDb.class)) {
                    com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // Mirrors the bulk insert above: same per-call cache, same first-object class resolution,
        // same handling of an empty collection, but through each proxy's insertOrUpdate.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  insert the first item
            object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(RecipeDb.class)) {
                com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.insertOrUpdate(realm, (RecipeDb) object, cache);
            } else if (clazz.equals(MelleLiaDetailsDb.class)) {
                com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.insertOrUpdate(realm, (MelleLiaDetailsDb) object, cache);
            } else if (clazz.equals(MelleLiaDb.class)) {
                com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.insertOrUpdate(realm, (MelleLiaDb) object, cache);
            } else if (clazz.equals(CollectionDb.class)) {
                com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.insertOrUpdate(realm, (CollectionDb) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // As in the bulk insert, the remaining objects are passed on as the partly consumed
            // iterator and dispatched by the first object's class.
            if (iterator.hasNext()) {
                if (clazz.equals(RecipeDb.class)) {
                    com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MelleLiaDetailsDb.class)) {
                    com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MelleLiaDb.class)) {
                    com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CollectionDb.class)) {
                    com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // Same resolution as insert: a proxy maps to its superclass, an unmanaged object to its
        // own class.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();
        if (clazz.equals(RecipeDb.class)) {
            // The column info for the model is fetched from the realm's schema and cast to the
            // RecipeDb proxy's own ColumnInfo subtype. That cast holds because createColumnInfo
            // below builds this info through the same proxy. The result is cast back to the
            // caller's type E through the resolved class.
            return (E) clazz.cast(com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.RecipeDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.myrecipes.data.models.RecipeDb.class), (RecipeDb) obj, update, cache, flags));
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            return (E) clazz.cast(com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.MelleLiaDetailsDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.myrecipes.data.models.MelleLiaDetailsDb.class), (MelleLiaDetailsDb) obj, update, cache, flags));
        } else if (clazz.equals(MelleLiaDb.class)) {
            return (E) clazz.cast(com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.MelleLiaDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.myrecipes.data.models.MelleLiaDb.class), (MelleLiaDb) obj, update, cache, flags));
        } else if (clazz.equals(CollectionDb.class)) {
            return (E) clazz.cast(com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.CollectionDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.myrecipes.data.models.CollectionDb.class), (CollectionDb) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited checkClass runs before any branch, so a class it rejects never reaches the
        // chain.
        checkClass(clazz);

        // Each proxy builds its ColumnInfo from the given schema info; copyOrUpdate later reads
        // this info back from the realm schema and casts it to the proxy's subtype.
        if (clazz.equals(RecipeDb.class)) {
            return com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            return com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MelleLiaDb.class)) {
            return com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CollectionDb.class)) {
            return com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E obj, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is taken unconditionally, so obj is expected to be a managed proxy; the
        // superclass of an unmanaged instance would not be a model class, and the call would end
        // in the missing-proxy exception.
        Class<?> clazz = obj.getClass().getSuperclass();

        if (clazz.equals(RecipeDb.class)) {
            // The copy starts at depth 0 and is bounded by maxDepth; the cache is passed through
            // to every proxy call.
            return (E) clazz.cast(com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.createDetachedCopy((RecipeDb) obj, 0, maxDepth, cache));
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            return (E) clazz.cast(com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.createDetachedCopy((MelleLiaDetailsDb) obj, 0, maxDepth, cache));
        } else if (clazz.equals(MelleLiaDb.class)) {
            return (E) clazz.cast(com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.createDetachedCopy((MelleLiaDb) obj, 0, maxDepth, cache));
        } else if (clazz.equals(CollectionDb.class)) {
            return (E) clazz.cast(com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.createDetachedCopy((CollectionDb) obj, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The class comes from the caller, not from an object, so no superclass step is needed;
        // the update flag and the JSONObject are passed to the matching proxy unchanged.
        checkClass(clazz);

        if (clazz.equals(RecipeDb.class)) {
            return clazz.cast(com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            return clazz.cast(com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MelleLiaDb.class)) {
            return clazz.cast(com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CollectionDb.class)) {
            return clazz.cast(com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Same dispatch as the JSONObject import, but reads from the JsonReader stream; there is
        // no update flag here, and an IOException from the proxy propagates to the caller.
        checkClass(clazz);

        if (clazz.equals(RecipeDb.class)) {
            return clazz.cast(com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            return clazz.cast(com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MelleLiaDb.class)) {
            return clazz.cast(com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CollectionDb.class)) {
            return clazz.cast(com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The inherited name check runs first; only the four exact simple names below are
        // resolved, and the match is case-sensitive.
        checkClassName(className);

        // These names are the exact inverse of getSimpleClassNameImpl: "RecipeDb" maps to
        // RecipeDb.class, which maps back to "RecipeDb". A renamed model needs both methods
        // changed together.
        if (className.equals("RecipeDb")) {
            return RecipeDb.class;
        } else if (className.equals("MelleLiaDetailsDb")) {
            return MelleLiaDetailsDb.class;
        } else if (className.equals("MelleLiaDb")) {
            return MelleLiaDb.class;
        } else if (className.equals("CollectionDb")) {
            return CollectionDb.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, sized for the four models. It holds one expected
        // schema per model class, with the same four classes as MODEL_CLASSES.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(4);
        infoMap.put(RecipeDb.class, com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MelleLiaDetailsDb.class, com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MelleLiaDb.class, com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CollectionDb.class, com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable set on every call rather than a copy.
        return MODEL_CLASSES;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Each returned simple name must match a string accepted by getClazzImpl, so the
        // name-to-class lookup round-trips.
        if (clazz.equals(RecipeDb.class)) {
            return "RecipeDb";
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            return "MelleLiaDetailsDb";
        } else if (clazz.equals(MelleLiaDb.class)) {
            return "MelleLiaDb";
        } else if (clazz.equals(CollectionDb.class)) {
            return "CollectionDb";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // True only for CollectionDb or any class assignable to it; every other model, including
        // the other three, reports no primary key.
        return CollectionDb.class.isAssignableFrom(clazz);
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // None of the four models is embedded, so each known class returns false; an unknown class
        // still throws rather than returning false.
        if (clazz.equals(RecipeDb.class)) {
            return false;
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            return false;
        } else if (clazz.equals(MelleLiaDb.class)) {
            return false;
        } else if (clazz.equals(CollectionDb.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The object context is fetched once and filled with the realm, row, column info,
        // default-value flag and excluded fields before any proxy is constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The base realm arrives as Object and is cast to BaseRealm here, so a caller passing
            // any other type fails with a ClassCastException before construction.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(RecipeDb.class)) {
                // The proxy is constructed with no arguments; the row and realm it belongs to are
                // the ones just placed in the object context.
                return clazz.cast(new com_evromex_android_myrecipes_data_models_RecipeDbRealmProxy());
            } else if (clazz.equals(MelleLiaDetailsDb.class)) {
                return clazz.cast(new com_evromex_android_myrecipes_data_models_MelleLiaDetailsDbRealmProxy());
            } else if (clazz.equals(MelleLiaDb.class)) {
                return clazz.cast(new com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxy());
            } else if (clazz.equals(CollectionDb.class)) {
                return clazz.cast(new com_evromex_android_myrecipes_data_models_CollectionDbRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // The context is cleared in the finally block, so it is also reset when checkClass or
            // the missing-proxy branch throws, and a later newInstance does not see stale row or
            // realm values.
            objectContext.clear();
        }
    }

    @Override
    public boolean transformerApplied() {
        // Reports a fixed true to the base mediator; nothing in this class changes it.
        return true;
    }

    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrc, E managedDst, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // As in createDetachedCopy, managedDst is expected to be a proxy, so its superclass names
        // the model.
        Class<?> clazz = managedDst.getClass().getSuperclass();
        // None of the four models is embedded, so every known class throws the not-embedded
        // exception with its full class name, and an unknown class throws the missing-proxy
        // exception; this method never returns normally.
        if (clazz.equals(RecipeDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.myrecipes.data.models.RecipeDb");
        } else if (clazz.equals(MelleLiaDetailsDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.myrecipes.data.models.MelleLiaDetailsDb");
        } else if (clazz.equals(MelleLiaDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.myrecipes.data.models.MelleLiaDb");
        } else if (clazz.equals(CollectionDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.myrecipes.data.models.CollectionDb");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}
