/*
 * Storage contract for recipe details: load and save single recipes, look up several by id,
 * observe every stored recipe, or wipe them all.
 */
package app.recipe.data

import app.recipe.RecipeDetails
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Recipe details kept on the device for offline use.
 */
interface RecipeDetailsDataSource {
    fun load(recipeId: String): Single<RecipeDetails>
    fun save(recipeDetails: RecipeDetails): Completable
    fun findByIds(recipeIds: List<String>): Single<List<RecipeDetails>>
    fun observeAll(): Flowable<List<RecipeDetails>>
    fun deleteAll(): Completable
}
