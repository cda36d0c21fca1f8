/*
 * Reactive access to recipe details by id: observeRecipe streams updates, and downloadIfMissing,
 * filterNotDownloaded and deleteAllDownloads manage the copies kept on the device.
 */
package app.recipe

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Recipe details from the backend, kept for offline use.
 */
interface RecipeRepository {
    fun observeRecipe(recipeId: String): Flowable<RecipeDetails>
    fun getRecipeVariants(clusterId: String): Single<List<RecipeVariant>>
    fun downloadIfMissing(recipeId: String): Completable
    fun filterNotDownloaded(recipeIds: List<String>): Single<List<String>>
    fun getDownloadedRecipeIds(): Flowable<List<String>>
    fun getThermomixCompatibility(): Single<String>
    fun deleteAllDownloads(): Completable
}
