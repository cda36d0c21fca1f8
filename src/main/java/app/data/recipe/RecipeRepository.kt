package app.data.recipe

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * What the recommendation notifications remember: the recipes already sent, and whether the
 * schedule's random offset is switched off (RecommendationNotificationRepository).
 */
interface RecipeRepository {
    fun addSeenRecipe(recipeId: String): Completable
    fun getRemoveFuzziness(): Single<Boolean>
    fun clearSeenRecipes(): Completable
    fun getSeenRecipeIds(): Single<List<String>>
    fun setRemoveFuzziness(removeFuzziness: Boolean): Completable
}
