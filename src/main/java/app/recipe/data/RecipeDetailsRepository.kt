/*
 * Implements the device store for recipe details on Realm. Each call obtains a realm from
 * RealmProvider, queries RecipeDetailsDb objects and converts them with the injected read mapper.
 * Writes convert through the write mapper inside a transaction.
 */
package app.recipe.data

import app.data.RealmProvider
import app.data.asChangesFlowable
import app.recipe.RecipeDetails
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Recipe details kept in Realm (RecipeRealmModule), one object per recipe id.
 */
class RecipeDetailsRepository(
    private val realmProvider: RealmProvider,
    private val mapRecipeToRecipeDetailsDb: RecipeDetailsToDbMapper,
    private val mapRecipeDbToRecipeDetails: RecipeDbToDetailsMapper,
) : RecipeDetailsDataSource {

    /** Fails with NoSuchElementException when the recipe is not stored. */
    override fun load(recipeId: String): Single<RecipeDetails> =
        realmProvider.realmSingle().map { realm ->
            realm.where(RecipeDetailsDb::class.java).equalTo("id", recipeId).findFirst()
                ?.let(mapRecipeDbToRecipeDetails::map)
                ?: throw NoSuchElementException("recipe $recipeId not stored")
        }

    /**
     * insertOrUpdate replaces an object already stored with the same primary key, so saving a
     * recipe again overwrites it; the transaction's result is dropped by ignoreElement.
     */
    override fun save(recipeDetails: RecipeDetails): Completable =
        realmProvider.realmSingle()
            .map { realm -> realm.executeTransaction { realm.insertOrUpdate(mapRecipeToRecipeDetailsDb.map(recipeDetails)) } }
            .ignoreElement()

    /**
     * Ids that are not stored are simply absent from the result rather than causing an error.
     */
    override fun findByIds(recipeIds: List<String>): Single<List<RecipeDetails>> =
        realmProvider.realmSingle().map { realm ->
            realm.where(RecipeDetailsDb::class.java).`in`("id", recipeIds.toTypedArray()).findAll()
                .map(mapRecipeDbToRecipeDetails::map)
        }

    /**
     * Each realm the provider emits is turned into a stream of mapped lists through
     * asChangesFlowable.
     */
    override fun observeAll(): Flowable<List<RecipeDetails>> =
        realmProvider.realmFlowable().flatMap { realm ->
            realm.where(RecipeDetailsDb::class.java).findAll().asChangesFlowable(realmProvider, mapRecipeDbToRecipeDetails::map)
        }

    /**
     * Every stored RecipeDetailsDb goes in one transaction, so the wipe either applies as a whole
     * or not at all.
     */
    override fun deleteAll(): Completable =
        realmProvider.realmSingle()
            .map { realm -> realm.executeTransaction { realm.where(RecipeDetailsDb::class.java).findAll().deleteAllFromRealm() } }
            .ignoreElement()
}
