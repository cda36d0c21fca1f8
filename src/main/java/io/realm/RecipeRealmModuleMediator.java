/*
 * Routes Realm persistence work for a fixed set of 19 recipe model classes to the per-class proxy
 * types that do the actual reading, writing, copying and schema description. Most operations first
 * settle on a model class, taken from a Class argument, from a simple name, or from an object's
 * runtime type (using the superclass when the object is a RealmObjectProxy). They then walk an
 * if-else chain of exact class comparisons to the matching proxy's static method or constructor. A
 * class outside the set falls through to an exception built by the inherited helper. The only
 * long-lived state is the read-only MODEL_CLASSES set; newInstance also fills and then clears the
 * BaseRealm object context around each proxy construction.
 */
package io.realm;

import android.util.JsonReader;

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
 * Marked as a Realm module. The dispatchers compare classes with equals, not instanceof, so a
 * subclass of a model class is not caught by its parent's branch; hasPrimaryKeyImpl is the one
 * method that uses isAssignableFrom instead. Adding a model class means adding it to
 * MODEL_CLASSES, to getExpectedObjectSchemaInfoMap and to every if-else chain. Any chain that
 * lacks the new class will throw the missing-proxy exception for it.
 */
@RealmModule
class RecipeRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of the 19 model classes this mediator serves. It is built once during class
     * initialisation and returned as-is by getModelClasses. It is wrapped read-only, so a caller
     * that tries to add or remove entries gets UnsupportedOperationException and cannot change
     * what the mediator reports.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 19 matches the number of add calls below. HashSet rounds it up to a
        // 32-slot table whose resize threshold is 32 × 0.75 = 24, so the 19 insertions never
        // trigger a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(19);
        // The order of these add calls carries no meaning, because a HashSet keeps no order. The
        // list only has to contain exactly the classes the dispatch chains below recognise.
        modelClasses.add(com.evromex.android.recipe.data.datasource.VariantClusterDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.TimeDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.StatsDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.ServingSizeDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeTagDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeStepDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeHintDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.QuantityDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.NutritionDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.InCollectionsDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class);
        modelClasses.add(com.evromex.android.recipe.data.datasource.CategoryDb.class);
        // After the static block ends, the temporary set is reachable only through this read-only
        // view, so the registry cannot change after class initialisation.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Writes one object and returns the long produced by the matching proxy's insert. The cache
     * map is passed straight through. A caller writing several related objects can share one map
     * across calls, and each proxy then sees whatever earlier calls recorded in it. No class check
     * runs first, so an unrecognised class goes through the whole chain and throws at the final
     * else.
     */
    @Override
    @SuppressWarnings("unchecked")
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Resolves the model class from the runtime type. A managed object is an instance of a
        // proxy subclass: a managed TimeDb reports the TimeDb proxy as its class and TimeDb as
        // that class's superclass, while an unmanaged TimeDb reports TimeDb directly. A null
        // object fails here with NullPointerException from getClass.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Each branch casts the object to the matched model type before calling its proxy. The
        // object is always an instance of clazz, because clazz was read from the object itself or
        // from its proxy's parent.
        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            // Worked case: a managed VariantClusterDb resolves to VariantClusterDb through its
            // proxy's superclass and matches this first branch after one comparison. Its proxy's
            // insert then runs with the caller's cache, and the method returns that proxy's long.
            return com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.VariantClusterDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            return com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.TimeDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            return com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.StatsDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            return com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.ServingSizeDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeUtensilsDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeTagDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeStepGroupDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeStepDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeNutritionMap) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeNutritionDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeIngredientDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeHintDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            // RecipeDetailsDb is the one class that hasPrimaryKeyImpl reports as keyed, yet this
            // chain routes it exactly like the others; the mediator itself applies no key logic
            // here.
            return com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeDetailsDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            return com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.QuantityDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            return com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.NutritionDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            return com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.InCollectionsDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            return com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb) object, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            // CategoryDb is the last branch, so a CategoryDb object costs 19 equals calls before
            // its proxy runs. Reordering the branches changes only such counts, never which proxy
            // is picked.
            return com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.CategoryDb) object, cache);
        } else {
            // Reached when the resolved class is none of the 19, for instance an unmanaged
            // subclass of a model class, whose own class matches no branch. The helper builds the
            // exception and this line throws it, so such input never produces a return value.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same resolution and dispatch as the single-object insert, but it routes to each proxy's
     * insertOrUpdate. The returned long comes back from the proxy unchanged. The two chains list
     * the same 19 classes in the same order, so they need to be edited together.
     */
    @Override
    @SuppressWarnings("unchecked")
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // The same proxy-superclass rule as in insert applies. A managed RecipeStepDb resolves to
        // RecipeStepDb rather than to its proxy class; no branch compares against a proxy class.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Class.equals is reference identity, so only the exact Class object for VariantClusterDb
        // selects this branch. A supertype or interface of it never does.
        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            return com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.VariantClusterDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            return com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.TimeDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            return com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.StatsDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            return com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.ServingSizeDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeUtensilsDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeTagDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeStepGroupDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeStepDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeNutritionMap) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeNutritionDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeIngredientDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeHintDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            // RecipeDetailsDb is routed like every other class even though it is the single class
            // reported as having a primary key; this chain does not look at keys.
            return com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeDetailsDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            return com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.QuantityDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            return com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.NutritionDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            return com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.InCollectionsDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            return com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb) obj, cache);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            return com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.CategoryDb) obj, cache);
        } else {
            // Unrecognised classes end here, as in insert. Nothing has been written for the object
            // when this throws, because no proxy call was made.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes a whole collection using one fresh cache shared by every element. The first element
     * is written on its own through the proxy's single-object insert. The iterator, already past
     * that element, is then handed to the same proxy's iterator-based insert for the rest. An
     * empty collection does nothing and raises no error, because both steps sit behind hasNext
     * checks.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves the whole call. The proxy later receives this same iterator, so the
        // first element is consumed once and is not written again by the bulk step.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Uses the collection's count as the map's initial capacity. For 10 elements, HashMap
        // rounds this to a 16-slot table with a resize threshold of 12. A count of 0 is accepted
        // and simply leaves an unused map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Handles the empty case: with no first element there is no class to dispatch on, so the
        // method returns without touching the realm.
        if (iterator.hasNext()) {
            //  The class of the first element selects the proxy used for the remaining elements.
            object = iterator.next();
            // The first element's class chooses the branch here and again in the iterator step
            // below. A null first element throws NullPointerException at getClass before anything
            // is written.
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Single-object branch for the first element. Its long result is discarded, because
            // this bulk method returns nothing.
            if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
                com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.VariantClusterDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
                com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.TimeDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
                com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.StatsDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
                com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.ServingSizeDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeUtensilsDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeTagDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeStepGroupDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeStepDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
                com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeNutritionMap) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeNutritionDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeIngredientDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeHintDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.RecipeDetailsDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
                com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.QuantityDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
                com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.NutritionDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
                com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.InCollectionsDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
                com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
                com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.insert(realm, (com.evromex.android.recipe.data.datasource.CategoryDb) object, cache);
            } else {
                // If the first element's class is unrecognised, the call fails before any element
                // is written, and the remaining elements are never looked at.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, which is finished after the single insert
            // above. Otherwise the same clazz chooses the branch. With three elements, the first
            // goes through insert(realm, object, cache) and the other two through that same
            // proxy's insert(realm, iterator, cache), all using one cache.
            if (iterator.hasNext()) {
                // The remaining elements are not inspected here. Their handling is left to the
                // chosen proxy's iterator method, so the collection is treated as holding one
                // model class throughout.
                if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
                    // The iterator overload receives the cache that already holds whatever the
                    // first element's insert put into it, so later elements are written against
                    // that shared map.
                    com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
                    com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
                    com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
                    com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
                    com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
                    com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
                    com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
                    com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
                    com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Collection form of insertOrUpdate, built exactly like the collection insert. It uses one
     * shared cache, sends the first element through the proxy's single-object insertOrUpdate, and
     * passes the partly consumed iterator to that proxy's iterator overload for the rest. Empty
     * input returns with no effect.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The proxy continues from the iterator created here, so the first element is not
        // processed twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves the whole batch, with the collection's count as its initial capacity.
        // For 100 elements the table starts at 128 slots with a threshold of 96, so the map can
        // still grow if the proxies store more than 96 entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Nothing happens for an empty collection; the cache allocated above is simply dropped.
        if (iterator.hasNext()) {
            //  The class of the first element selects the proxy used for the remaining elements.
            object = iterator.next();
            // The batch's class comes from the first element only, using the same proxy-superclass
            // rule as the single-object methods. A null first element throws NullPointerException
            // here.
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Each branch sends the first element through the single-object proxy method and
            // discards its long result.
            if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
                com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.VariantClusterDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
                com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.TimeDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
                com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.StatsDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
                com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.ServingSizeDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeUtensilsDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeTagDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeStepGroupDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeStepDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
                com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeNutritionMap) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeNutritionDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeIngredientDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeHintDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
                com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.RecipeDetailsDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
                com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.QuantityDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
                com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.NutritionDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
                com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.InCollectionsDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
                com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb) object, cache);
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
                com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.insertOrUpdate(realm, (com.evromex.android.recipe.data.datasource.CategoryDb) object, cache);
            } else {
                // An unrecognised first element stops the batch before anything is written.
                throw getMissingProxyClassException(clazz);
            }
            // Runs only when at least two elements were supplied. For a two-element list, the
            // second element is handled inside the proxy's iterator overload. That overload gets
            // the iterator positioned just after the first element, together with the same cache.
            if (iterator.hasNext()) {
                // Dispatches on the saved clazz, not on the next element, so the remaining
                // elements go to the first element's proxy.
                if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
                    // As in the insert batch, the iterator overload gets the cache after the first
                    // element's call has used it, so both steps work against one map.
                    com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
                    com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
                    com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
                    com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
                    com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
                    com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
                    com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
                    com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
                    com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
                    com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Hands an object to the matching proxy's copyOrUpdate, together with the caller's update
     * flag, and returns the proxy's result typed as E. Each branch first fetches that model
     * class's column info from the realm schema on every call and casts it to the proxy's own
     * ColumnInfo subtype. The cache of already handled objects and the import flags are forwarded
     * untouched.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // Typed as Class<E> so the proxy's result can be checked with clazz.cast. For a managed
        // QuantityDb, clazz becomes QuantityDb rather than the proxy class, so managed and
        // unmanaged objects of one model share a branch.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            // The cast of the schema's column info targets the ColumnInfo subtype nested in the
            // same proxy. It succeeds only if the schema holds that subtype for VariantClusterDb,
            // such as the object createColumnInfo below returns. clazz.cast then throws
            // ClassCastException if the proxy's result is not assignable to the resolved class.
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.VariantClusterDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.VariantClusterDb.class), (com.evromex.android.recipe.data.datasource.VariantClusterDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.TimeDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.TimeDb.class), (com.evromex.android.recipe.data.datasource.TimeDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.StatsDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.StatsDb.class), (com.evromex.android.recipe.data.datasource.StatsDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.ServingSizeDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.ServingSizeDb.class), (com.evromex.android.recipe.data.datasource.ServingSizeDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.RecipeUtensilsDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class), (com.evromex.android.recipe.data.datasource.RecipeUtensilsDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.RecipeTagDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeTagDb.class), (com.evromex.android.recipe.data.datasource.RecipeTagDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.RecipeStepGroupDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class), (com.evromex.android.recipe.data.datasource.RecipeStepGroupDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.RecipeStepDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeStepDb.class), (com.evromex.android.recipe.data.datasource.RecipeStepDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.RecipeNutritionMapColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class), (com.evromex.android.recipe.data.datasource.RecipeNutritionMap) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.RecipeNutritionDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class), (com.evromex.android.recipe.data.datasource.RecipeNutritionDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.RecipeIngredientGroupDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class), (com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class), (com.evromex.android.recipe.data.datasource.RecipeIngredientDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.RecipeHintDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeHintDb.class), (com.evromex.android.recipe.data.datasource.RecipeHintDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.RecipeDetailsDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class), (com.evromex.android.recipe.data.datasource.RecipeDetailsDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.QuantityDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.QuantityDb.class), (com.evromex.android.recipe.data.datasource.QuantityDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.NutritionDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.NutritionDb.class), (com.evromex.android.recipe.data.datasource.NutritionDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.InCollectionsDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.InCollectionsDb.class), (com.evromex.android.recipe.data.datasource.InCollectionsDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.DevicesAndAccessoriesDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class), (com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb) obj, update, cache, flags));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.copyOrUpdate(realm, (com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.CategoryDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.recipe.data.datasource.CategoryDb.class), (com.evromex.android.recipe.data.datasource.CategoryDb) obj, update, cache, flags));
        } else {
            // Unrecognised objects throw here, after every comparison failed and before any column
            // info lookup, so the schema is not read for them.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the column metadata for one model class by delegating to the proxy's static
     * createColumnInfo. The ColumnInfo subtype returned here is the one copyOrUpdate later casts
     * the schema's entry to.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited check runs before the chain, so anything it rejects fails here rather than
        // at the final else. A class it lets through that no branch matches still ends at the
        // missing-proxy exception.
        checkClass(clazz);

        // schemaInfo is passed to the proxy unchanged; the mediator itself reads nothing from it.
        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            return com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            return com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            return com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            return com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            return com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            return com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            return com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            return com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            return com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            return com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // The exception is built from the Class object, unlike getClazzImpl, which passes the
            // string name it could not map.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a class name back to its model class. The names are bare simple names without a
     * package, compared case-sensitively with String.equals. "TimeDb" returns TimeDb.class, while
     * "timedb" or the fully qualified name throws. These strings are the exact inverse of those
     * returned by getSimpleClassNameImpl, and the two methods must stay in step.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The inherited name check runs before any comparison, so input it rejects never reaches
        // the chain.
        checkClassName(className);

        // At most nineteen string comparisons run; a name such as "CategoryDb" is matched only at
        // the last branch.
        if (className.equals("VariantClusterDb")) {
            // Returns the class literal itself, never a proxy class, so the result fits the
            // Class-based methods such as createColumnInfo or newInstance.
            return com.evromex.android.recipe.data.datasource.VariantClusterDb.class;
        } else if (className.equals("TimeDb")) {
            return com.evromex.android.recipe.data.datasource.TimeDb.class;
        } else if (className.equals("StatsDb")) {
            return com.evromex.android.recipe.data.datasource.StatsDb.class;
        } else if (className.equals("ServingSizeDb")) {
            return com.evromex.android.recipe.data.datasource.ServingSizeDb.class;
        } else if (className.equals("RecipeUtensilsDb")) {
            return com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class;
        } else if (className.equals("RecipeTagDb")) {
            return com.evromex.android.recipe.data.datasource.RecipeTagDb.class;
        } else if (className.equals("RecipeStepGroupDb")) {
            return com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class;
        } else if (className.equals("RecipeStepDb")) {
            return com.evromex.android.recipe.data.datasource.RecipeStepDb.class;
        } else if (className.equals("RecipeNutritionMap")) {
            return com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class;
        } else if (className.equals("RecipeNutritionDb")) {
            return com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class;
        } else if (className.equals("RecipeIngredientGroupDb")) {
            return com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class;
        } else if (className.equals("RecipeIngredientDb")) {
            return com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class;
        } else if (className.equals("RecipeHintDb")) {
            return com.evromex.android.recipe.data.datasource.RecipeHintDb.class;
        } else if (className.equals("RecipeDetailsDb")) {
            return com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class;
        } else if (className.equals("QuantityDb")) {
            return com.evromex.android.recipe.data.datasource.QuantityDb.class;
        } else if (className.equals("NutritionDb")) {
            return com.evromex.android.recipe.data.datasource.NutritionDb.class;
        } else if (className.equals("InCollectionsDb")) {
            return com.evromex.android.recipe.data.datasource.InCollectionsDb.class;
        } else if (className.equals("DevicesAndAccessoriesDb")) {
            return com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class;
        } else if (className.equals("CategoryDb")) {
            return com.evromex.android.recipe.data.datasource.CategoryDb.class;
        } else {
            // An unknown name goes to the string overload of the helper, which receives the name
            // that was asked for.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Returns a newly built map from each of the 19 model classes to the object schema its proxy
     * declares as expected. A new HashMap is made on every call and is not wrapped read-only.
     * Changes a caller makes to the map itself therefore do not reach later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 19 again gives a 32-slot table with a threshold of 24, enough for the 19
        // puts without resizing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(19);
        // The keys are model classes, never proxy classes, matching what the dispatchers resolve
        // objects to.
        infoMap.put(com.evromex.android.recipe.data.datasource.VariantClusterDb.class, com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.TimeDb.class, com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.StatsDb.class, com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.ServingSizeDb.class, com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class, com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeTagDb.class, com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class, com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeStepDb.class, com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class, com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class, com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class, com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class, com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeHintDb.class, com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class, com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.QuantityDb.class, com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.NutritionDb.class, com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.InCollectionsDb.class, com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class, com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.evromex.android.recipe.data.datasource.CategoryDb.class, com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.getExpectedObjectSchemaInfo());
        // The map holds the same classes as MODEL_CLASSES. A class added to one and not the other
        // would make the expected schema and the registered set disagree.
        return infoMap;
    }

    /**
     * Creates a proxy object bound to an existing row. The proxy constructors take no arguments,
     * so the realm, row, column info, default-value flag and excluded field names are first placed
     * in the BaseRealm object context. They are removed again in the finally block once the proxy
     * is built.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
                                                ColumnInfo columnInfo, boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // Fetched before the try so the finally block clears the same context object that the try
        // fills, whatever happens inside.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Set before checkClass and before construction. baseRealm arrives as Object and is
            // cast to BaseRealm here, so anything else throws ClassCastException; the finally
            // block still runs after that.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Checked after the context is set. A rejection still clears the context, because it
            // happens inside the try.
            checkClass(clazz);

            if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
                // clazz.cast returns the new proxy typed as E, and it would throw
                // ClassCastException if the proxy were not assignable to the requested model
                // class.
                return clazz.cast(new com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_TimeDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_StatsDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy());
            } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
                return clazz.cast(new com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy());
            } else {
                // An unrecognised class throws after the context was set; the finally block below
                // still clears it.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clears the context on every exit path, so values set for one construction are not
            // left behind for the next reader of the context.
            objectContext.clear();
        }
    }

    /**
     * Hands out the shared read-only registry directly, without copying, so every caller sees the
     * same Set instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Gives the simple name under which a model class is known; it is the counterpart of
     * getClazzImpl. RecipeHintDb.class yields "RecipeHintDb", and passing that string to
     * getClazzImpl returns RecipeHintDb.class again.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The branches compare against model classes only, so a proxy class given here matches no
        // branch. Callers need to resolve proxies to their model class first.
        checkClass(clazz);

        // The names are hard-coded literals. Renaming a model class in Java does not change the
        // name reported here unless this string, and its twin in getClazzImpl, are edited too.
        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            return "VariantClusterDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            return "TimeDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            return "StatsDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            return "ServingSizeDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            return "RecipeUtensilsDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            return "RecipeTagDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            return "RecipeStepGroupDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            return "RecipeStepDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            return "RecipeNutritionMap";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            return "RecipeNutritionDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            return "RecipeIngredientGroupDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            return "RecipeIngredientDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            return "RecipeHintDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            return "RecipeDetailsDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            return "QuantityDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            return "NutritionDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            return "InCollectionsDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            return "DevicesAndAccessoriesDb";
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            return "CategoryDb";
        } else {
            // A class that passes the inherited check but has no branch ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object by delegating to the proxy's createDetachedCopy.
     * It starts at depth 0 and passes the caller's maxDepth and cache through.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth,
                                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Takes the superclass with no proxy check, so realmObject is expected to be a managed
        // proxy instance. A plain model object would resolve to its own parent class and match no
        // branch unless that parent is one of the 19.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            // The literal 0 is the starting depth handed to the proxy, and only maxDepth comes
            // from the caller. A copy through this method therefore always begins at the top of
            // the object graph.
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.VariantClusterDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.TimeDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.StatsDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.ServingSizeDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeUtensilsDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeTagDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeStepGroupDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeStepDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeNutritionMap) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeNutritionDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeIngredientDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeHintDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.RecipeDetailsDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.QuantityDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.NutritionDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.InCollectionsDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.createDetachedCopy((com.evromex.android.recipe.data.datasource.CategoryDb) realmObject, 0, maxDepth, cache));
        } else {
            // No class check runs first, so an unknown class is reported only here, after all 19
            // comparisons.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true; nothing in this class computes or changes it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * Reports a primary key for RecipeDetailsDb and any class assignable to it, and false for
     * everything else. With isAssignableFrom, RecipeDetailsDb.class and its proxy subclass both
     * give true, while TimeDb.class gives false. No class check runs, so an unregistered class
     * returns false instead of throwing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The other 18 model classes have no test here, so none of them is reported as keyed.
        // Giving another model a primary key would need its own test added to this expression.
        return com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class.isAssignableFrom(clazz);
    }

    /**
     * Answers false for each of the 19 model classes and throws the missing-proxy exception for
     * any other class. The comparison is exact equals, so a proxy class passed here throws rather
     * than returning false.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // A null clazz throws NullPointerException at this first equals call, since no check runs
        // before the chain.
        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            // RecipeDetailsDb is also reported as not embedded, although it is the class reported
            // as having a primary key; the two answers are kept independently.
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            return false;
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            return false;
        } else {
            // The only path that does not return false. It turns an unknown class into an
            // exception rather than a silent answer.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an object of the requested class from an org.json JSONObject through the proxy's
     * createOrUpdateUsingJsonObject, forwarding the caller's update flag. JSONException raised
     * while the proxy reads the object propagates unchanged. The result is checked with clazz.cast
     * before it is returned as E.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // The class comes from the caller rather than from an object, so no superclass step is
        // needed; the inherited check runs before any JSON is read.
        checkClass(clazz);

        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            // The proxy receives the realm, the JSON object and the update flag, but not clazz;
            // clazz only chooses the branch and checks the result.
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            // For RecipeDetailsDb, the class reported as keyed, the update flag is passed just as
            // for the others; the mediator itself does not look for a key in the JSON.
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unknown class throws before the proxy is called, so this method reads nothing
            // from the JSONObject.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested class from an Android JsonReader through the proxy's
     * createUsingJsonStream. Unlike the JSONObject variant, there is no update flag, and any
     * IOException from reading propagates to the caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException {
        // Checked before the reader is handed to any proxy, so a rejected class leaves the stream
        // untouched by this method.
        checkClass(clazz);

        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            // The proxy gets the caller's own reader, so any tokens it reads are consumed from the
            // caller's stream, and the caller continues from wherever the proxy stopped.
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_VariantClusterDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_TimeDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_StatsDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeUtensilsDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeTagDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeStepGroupDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeStepDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeNutritionMapRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeNutritionDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeIngredientGroupDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeHintDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_RecipeDetailsDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_NutritionDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_InCollectionsDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_DevicesAndAccessoriesDbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            return (E) clazz.cast(com_evromex_android_recipe_data_datasource_CategoryDbRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // No branch passes the reader on before this throw, so an unknown class fails without
            // consuming input.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Would copy values from an unmanaged source into a managed destination, but every recognised
     * class throws the not-embedded exception and unknown classes throw the missing-proxy one. The
     * method therefore never completes normally and leaves both objects and the cache unchanged.
     * This matches isEmbedded answering false for all 19 classes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrc, E managedDest,
                                                            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Resolved from managedDest's superclass with no proxy check, so the destination is
        // expected to be a managed proxy; unmanagedSrc is never examined.
        Class<E> clazz = (Class<E>) managedDest.getClass().getSuperclass();

        if (clazz.equals(com.evromex.android.recipe.data.datasource.VariantClusterDb.class)) {
            // The exception is given the fully qualified class name as a string literal, unlike
            // getSimpleClassNameImpl, which uses the simple name. Renaming or moving a model class
            // needs this literal changed as well.
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.VariantClusterDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.TimeDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.TimeDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.StatsDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.StatsDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.ServingSizeDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.ServingSizeDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeUtensilsDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeUtensilsDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeTagDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeTagDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepGroupDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeStepGroupDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeStepDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeStepDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionMap.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeNutritionMap");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeNutritionDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeNutritionDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeIngredientDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeIngredientDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeHintDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeHintDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.RecipeDetailsDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.RecipeDetailsDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.QuantityDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.QuantityDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.NutritionDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.NutritionDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.InCollectionsDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.InCollectionsDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb");
        } else if (clazz.equals(com.evromex.android.recipe.data.datasource.CategoryDb.class)) {
            throw getNotEmbeddedClassException("com.evromex.android.recipe.data.datasource.CategoryDb");
        } else {
            // Reached when the destination's superclass is none of the 19 model classes.
            throw getMissingProxyClassException(clazz);
        }
    }
}
