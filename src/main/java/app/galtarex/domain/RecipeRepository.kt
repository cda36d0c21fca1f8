/*
 * Declares the created-recipe operations as Rx types: a Maybe for the config, which may be absent,
 * Singles for one-shot values such as addresses and new recipes, Completables for writes, and
 * Flowables for the list and search.
 */
package app.galtarex.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/** The customer's created recipes: the server through the home links, kept in the database. */
interface RecipeRepository {
    /**
     * LoadGaltaRexUseCase calls this with refresh false for each list emission and uses a null
     * config when it completes empty.
     */
    fun fetchConfig(refresh: Boolean): Maybe<GaltaRexConfig>
    fun clearCache(): Completable
    fun getRecipesByIds(recipeIds: List<String>): Single<List<MideVio>>
    fun createRecipe(recipeTitle: String): Single<MideVio>
    fun getEditPageUrl(recipeId: String): Single<String>
    fun getDetailsUrl(recipeId: String): Single<String>
    fun importRecipe(recipeUrl: String): Single<MideVio>
    fun getReportRecipeUrl(recipeId: String): Single<String>
    fun getShareRecipeUrl(recipeId: String): Single<String>
    fun observeRecipes(refresh: Boolean): Flowable<List<MideVio>>
    fun searchRecipes(searchText: String): Flowable<List<MideVio>>
    fun uploadImage(recipeId: String): Completable
    fun getScaleRecipeUrl(recipeId: String): Single<String>
    /**
     * workStatus is passed as a name; PublishCreatedRecipeUseCase passes WorkStatus.PUBLIC.name.
     */
    fun updateWorkStatus(recipeId: String, workStatus: String): Completable
    fun addToEvromex(recipeUrl: String, partnerId: String): Single<MideVio>
    fun deleteRecipe(recipeId: String): Completable
    fun getTutorialsUrl(): Single<String>
    fun getImportOptions(recipeId: String): Single<ImportOptions>
}
