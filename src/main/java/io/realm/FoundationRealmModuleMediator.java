/*
 * Routes Realm's per-model operations for five model classes (RecipeRecommendationDb,
 * OwnedRecipeIdDb, WelnoNorDb, NotificationCenterItemDb, KeyValueDb) to the matching proxy class,
 * so the rest of Realm reaches this module's models through one object. Most methods first reduce
 * their argument to a model class, unwrapping a managed proxy to its superclass. They then walk an
 * if-else chain over the five classes and either call a static method on that model's proxy or
 * return a fixed answer. A class outside the five throws the exception built by
 * getMissingProxyClassException, except in hasPrimaryKeyImpl, which answers false. The class's own
 * state is only the immutable MODEL_CLASSES set, and each chain, the set and the schema map list
 * the five classes separately, so adding or removing a model means editing all of them together.
 */
package io.realm;

import android.util.JsonReader;

import com.evromex.android.foundation.data.keyvalue.KeyValueDb;
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb;
import com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb;
import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb;
import com.evromex.android.foundation.data.recommender.RecipeRecommendationDb;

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
 * Package-private, so only code in the io.realm package can reach this class directly.
 */
@RealmModule
class FoundationRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the five model classes this mediator serves. It is wrapped unmodifiable, so the
     * instance that getModelClasses hands out cannot be changed by callers.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 5 is sized for the five entries below. HashSet rounds it up to a table of 8
        // with a resize threshold of 6, so no resize happens while filling.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(5);
        modelClasses.add(RecipeRecommendationDb.class);
        modelClasses.add(OwnedRecipeIdDb.class);
        modelClasses.add(WelnoNorDb.class);
        modelClasses.add(NotificationCenterItemDb.class);
        modelClasses.add(KeyValueDb.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Writes one object by calling its model's proxy and returns the proxy's long result. The
     * caller's cache is passed through unchanged.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A managed object is an instance of a RealmObjectProxy subclass of its model, so
        // getSuperclass yields the model class, while an unmanaged object already is the model
        // class. For example, a managed KeyValueDb arrives as
        // com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy, and getSuperclass
        // gives KeyValueDb.class, which matches the last branch.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(RecipeRecommendationDb.class)) {
            // The cast cannot fail, because the branch matched clazz exactly and object is that
            // class or its proxy subclass.
            return com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.insert(realm, (RecipeRecommendationDb) object, cache);
        } else if (clazz.equals(OwnedRecipeIdDb.class)) {
            return com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.insert(realm, (OwnedRecipeIdDb) object, cache);
        } else if (clazz.equals(WelnoNorDb.class)) {
            return com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.insert(realm, (WelnoNorDb) object, cache);
        } else if (clazz.equals(NotificationCenterItemDb.class)) {
            return com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.insert(realm, (NotificationCenterItemDb) object, cache);
        } else if (clazz.equals(KeyValueDb.class)) {
            return com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.insert(realm, (KeyValueDb) object, cache);
        } else {
            // Any other class, including a plain subclass of one of the five models that is not a
            // proxy, fails here because equals needs the exact model class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same class resolution and routing as the single insert, but each branch calls the proxy's
     * insertOrUpdate.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(RecipeRecommendationDb.class)) {
            return com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.insertOrUpdate(realm, (RecipeRecommendationDb) object, cache);
        } else if (clazz.equals(OwnedRecipeIdDb.class)) {
            return com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.insertOrUpdate(realm, (OwnedRecipeIdDb) object, cache);
        } else if (clazz.equals(WelnoNorDb.class)) {
            return com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.insertOrUpdate(realm, (WelnoNorDb) object, cache);
        } else if (clazz.equals(NotificationCenterItemDb.class)) {
            return com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.insertOrUpdate(realm, (NotificationCenterItemDb) object, cache);
        } else if (clazz.equals(KeyValueDb.class)) {
            return com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.insertOrUpdate(realm, (KeyValueDb) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert that routes the whole collection by the class of its first element. An empty
     * collection does nothing: the cache is allocated, but no proxy is called.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection's element count, is shared by the first element's
        // insert and the bulk call below.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Only this first element's class is checked. Later elements are handed to the same
            // proxy with no per-element check here, so a collection passed in should hold a single
            // model type.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(RecipeRecommendationDb.class)) {
                com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.insert(realm, (RecipeRecommendationDb) object, cache);
            } else if (clazz.equals(OwnedRecipeIdDb.class)) {
                com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.insert(realm, (OwnedRecipeIdDb) object, cache);
            } else if (clazz.equals(WelnoNorDb.class)) {
                com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.insert(realm, (WelnoNorDb) object, cache);
            } else if (clazz.equals(NotificationCenterItemDb.class)) {
                com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.insert(realm, (NotificationCenterItemDb) object, cache);
            } else if (clazz.equals(KeyValueDb.class)) {
                com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.insert(realm, (KeyValueDb) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The remaining elements go to the proxy as the live iterator, already advanced past
            // the first one, so the first element is not passed a second time. For a one-element
            // collection this branch is skipped entirely.
            if (iterator.hasNext()) {
                // clazz is unchanged and the branch order matches the chain above, so this chain
                // always picks the same proxy as the first call did.
                if (clazz.equals(RecipeRecommendationDb.class)) {
                    com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OwnedRecipeIdDb.class)) {
                    com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WelnoNorDb.class)) {
                    com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotificationCenterItemDb.class)) {
                    com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KeyValueDb.class)) {
                    com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Bulk upsert with the same first-element routing, shared cache and iterator hand-off as the
     * bulk insert above. An empty collection likewise makes no proxy call.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(RecipeRecommendationDb.class)) {
                com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.insertOrUpdate(realm, (RecipeRecommendationDb) object, cache);
            } else if (clazz.equals(OwnedRecipeIdDb.class)) {
                com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.insertOrUpdate(realm, (OwnedRecipeIdDb) object, cache);
            } else if (clazz.equals(WelnoNorDb.class)) {
                com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.insertOrUpdate(realm, (WelnoNorDb) object, cache);
            } else if (clazz.equals(NotificationCenterItemDb.class)) {
                com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.insertOrUpdate(realm, (NotificationCenterItemDb) object, cache);
            } else if (clazz.equals(KeyValueDb.class)) {
                com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.insertOrUpdate(realm, (KeyValueDb) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is already past the first element, so the proxy receives only the rest.
            if (iterator.hasNext()) {
                if (clazz.equals(RecipeRecommendationDb.class)) {
                    com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OwnedRecipeIdDb.class)) {
                    com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WelnoNorDb.class)) {
                    com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotificationCenterItemDb.class)) {
                    com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KeyValueDb.class)) {
                    com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Passes the object, the update flag, the import flags and the cache to the proxy's
     * copyOrUpdate, and returns the result cast to the caller's type E. Each branch first looks up
     * that model's ColumnInfo from the Realm schema and casts it to the proxy's own column-info
     * type.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(RecipeRecommendationDb.class)) {
            // clazz.cast checks the proxy's result against the model class, so a type mismatch
            // surfaces here as a ClassCastException rather than later at the caller.
            return clazz.cast(com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.RecipeRecommendationDbColumnInfo) realm.getSchema().getColumnInfo(RecipeRecommendationDb.class), (RecipeRecommendationDb) obj, update, cache, flags));
        } else if (clazz.equals(OwnedRecipeIdDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.OwnedRecipeIdDbColumnInfo) realm.getSchema().getColumnInfo(OwnedRecipeIdDb.class), (OwnedRecipeIdDb) obj, update, cache, flags));
        } else if (clazz.equals(WelnoNorDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.WelnoNorDbColumnInfo) realm.getSchema().getColumnInfo(WelnoNorDb.class), (WelnoNorDb) obj, update, cache, flags));
        } else if (clazz.equals(NotificationCenterItemDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.NotificationCenterItemDbColumnInfo) realm.getSchema().getColumnInfo(NotificationCenterItemDb.class), (NotificationCenterItemDb) obj, update, cache, flags));
        } else if (clazz.equals(KeyValueDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.KeyValueDbColumnInfo) realm.getSchema().getColumnInfo(KeyValueDb.class), (KeyValueDb) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds one model's column info from the native schema info, after checkClass validates
     * clazz. Because the branches use equals, clazz must be the model class itself; a proxy
     * subclass falls through to the exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(RecipeRecommendationDb.class)) {
            return com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OwnedRecipeIdDb.class)) {
            return com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WelnoNorDb.class)) {
            return com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NotificationCenterItemDb.class)) {
            return com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(KeyValueDb.class)) {
            return com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Calls the proxy's createDetachedCopy with a starting depth of 0, the caller's maxDepth as
     * the limit and the caller's cache, then casts the result to E.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object is a managed proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(RecipeRecommendationDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.createDetachedCopy((RecipeRecommendationDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OwnedRecipeIdDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.createDetachedCopy((OwnedRecipeIdDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WelnoNorDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.createDetachedCopy((WelnoNorDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotificationCenterItemDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.createDetachedCopy((NotificationCenterItemDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KeyValueDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.createDetachedCopy((KeyValueDb) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds or updates an object from a JSONObject through the model's proxy, passing the update
     * flag through. checkClass runs first, and a JSONException from the proxy reaches the caller
     * unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(RecipeRecommendationDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OwnedRecipeIdDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WelnoNorDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotificationCenterItemDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KeyValueDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from an android.util.JsonReader through the model's proxy. This method
     * takes no update flag, and an IOException from reading reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(RecipeRecommendationDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OwnedRecipeIdDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WelnoNorDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotificationCenterItemDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KeyValueDb.class)) {
            return clazz.cast(com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a stored class name back to its model class after checkClassName validates the
     * argument. Names are simple class names and must match getSimpleClassNameImpl exactly:
     * "KeyValueDb" maps to KeyValueDb.class, which that method maps back to "KeyValueDb".
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        if (className.equals("RecipeRecommendationDb")) {
            return RecipeRecommendationDb.class;
        } else if (className.equals("OwnedRecipeIdDb")) {
            return OwnedRecipeIdDb.class;
        } else if (className.equals("WelnoNorDb")) {
            return WelnoNorDb.class;
        } else if (className.equals("NotificationCenterItemDb")) {
            return NotificationCenterItemDb.class;
        } else if (className.equals("KeyValueDb")) {
            return KeyValueDb.class;
        } else {
            // Any other name throws, including the package-qualified form
            // com.evromex.android.foundation.data.keyvalue.KeyValueDb.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Builds a fresh map on each call, pairing each of the five model classes with the schema info
     * its proxy expects. Capacity 5 fits the five puts without a resize.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(RecipeRecommendationDb.class, com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OwnedRecipeIdDb.class, com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WelnoNorDb.class, com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotificationCenterItemDb.class, com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KeyValueDb.class, com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the shared unmodifiable set rather than a copy, so every call yields the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Inverse of getClazzImpl. These strings must match the ones there character for character, or
     * a name read back from storage would not resolve to its class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(RecipeRecommendationDb.class)) {
            return "RecipeRecommendationDb";
        } else if (clazz.equals(OwnedRecipeIdDb.class)) {
            return "OwnedRecipeIdDb";
        } else if (clazz.equals(WelnoNorDb.class)) {
            return "WelnoNorDb";
        } else if (clazz.equals(NotificationCenterItemDb.class)) {
            return "NotificationCenterItemDb";
        } else if (clazz.equals(KeyValueDb.class)) {
            return "KeyValueDb";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers true for any of the five classes and for any subclass of them, such as a proxy
     * class, because isAssignableFrom accepts subclasses. Unlike the other lookups, there is no
     * checkClass call and no exception: a class outside the five gives false.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return RecipeRecommendationDb.class.isAssignableFrom(clazz) ||
            OwnedRecipeIdDb.class.isAssignableFrom(clazz) ||
            WelnoNorDb.class.isAssignableFrom(clazz) ||
            NotificationCenterItemDb.class.isAssignableFrom(clazz) ||
            KeyValueDb.class.isAssignableFrom(clazz);
    }

    /**
     * Reports all five models as not embedded. An unknown class throws rather than returning
     * false, and so does a proxy subclass, since equals needs the exact model class.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(RecipeRecommendationDb.class)) {
            return false;
        } else if (clazz.equals(OwnedRecipeIdDb.class)) {
            return false;
        } else if (clazz.equals(WelnoNorDb.class)) {
            return false;
        } else if (clazz.equals(NotificationCenterItemDb.class)) {
            return false;
        } else if (clazz.equals(KeyValueDb.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the proxy for clazz bound to a row. The proxy constructors take no arguments, so the
     * Realm, row, column info, default-value flag and excluded fields are placed in the object
     * context first, and they are in place while the proxy is built.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
                                                ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // baseRealm is typed Object and is cast to BaseRealm inside the try. A non-BaseRealm
        // argument therefore throws ClassCastException there, and the finally block still runs.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is set, so a rejected class still reaches the
            // finally block, which clears what was just set.
            checkClass(clazz);

            if (clazz.equals(RecipeRecommendationDb.class)) {
                return clazz.cast(new com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxy());
            } else if (clazz.equals(OwnedRecipeIdDb.class)) {
                return clazz.cast(new com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxy());
            } else if (clazz.equals(WelnoNorDb.class)) {
                return clazz.cast(new com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxy());
            } else if (clazz.equals(NotificationCenterItemDb.class)) {
                return clazz.cast(new com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy());
            } else if (clazz.equals(KeyValueDb.class)) {
                return clazz.cast(new com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally means the context does not carry this row's values past this
            // call, whether construction succeeded or threw.
            objectContext.clear();
        }
    }

    /**
     * Returns true unconditionally; nothing in this class changes the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * None of the five models is embedded, which matches isEmbedded, so every branch throws and
     * the method never returns normally. The class comes from managedObject's superclass, so
     * managedObject must be a proxy instance. The realm, unmanagedObject, cache and flags are not
     * read.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm,
        E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        Class<?> realmObjectClass = managedObject.getClass().getSuperclass();

        if (realmObjectClass.equals(RecipeRecommendationDb.class)) {
            // The exception names the model by its package-qualified name, unlike the simple names
            // used by getClazzImpl and getSimpleClassNameImpl.
            throw getNotEmbeddedClassException("com.evromex.android.foundation.data.recommender.RecipeRecommendationDb");
        }
        else if (realmObjectClass.equals(OwnedRecipeIdDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb");
        }
        else if (realmObjectClass.equals(WelnoNorDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb");
        }
        else if (realmObjectClass.equals(NotificationCenterItemDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb");
        }
        else if (realmObjectClass.equals(KeyValueDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.foundation.data.keyvalue.KeyValueDb");
        }
        else {
            // A class outside the five reports a missing proxy rather than a not-embedded error.
            throw getMissingProxyClassException(realmObjectClass);
        }
    }
}
