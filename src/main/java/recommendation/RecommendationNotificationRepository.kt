/*
 * Persists the IDs of seen recommended recipes and a remove-fuzziness flag in a key-value store.
 * Seen IDs are stored as one JSON document written by Moshi's RecommendationNotificationStatusDto
 * adapter, and the flag is stored as its string form. Reads run inside Single.fromCallable, so the
 * store is touched on subscription rather than when the method is called.
 */
package recommendation

import app.data.recipe.RecipeRepository
import com.evromex.android.foundation.data.recommender.RecommendationNotificationStatusDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.repository.KeyValueRepository

class RecommendationNotificationRepository(
    private val keyValueRepository: KeyValueRepository,
    private val moshi: Moshi
) : RecipeRepository {
    private companion object {

        private const val KEY_SEEN_RECOMMENDATIONS = "key seen recommendations"
        private const val KEY_REMOVE_FUZZINESS = "key remove notification fuzziness"
    }

    /**
     * Read-modify-write: it loads the current IDs, appends the new one and drops duplicates while
     * keeping first occurrences, so adding "a" to [a, b] saves [a, b] again.
     */
    override fun addSeenRecipe(recipeId: String) =
        getSeenRecipeIds().flatMapCompletable { seenRecipes ->
            seenRecipes.toMutableList()
                .apply { add(recipeId) }
                .distinct()
                .saveSeenRecipeIds()
        }

    override fun getRemoveFuzziness(): Single<Boolean> {
        return Single.fromCallable { readRemoveFuzziness() }
    }

    override fun clearSeenRecipes() = keyValueRepository.remove(KEY_SEEN_RECOMMENDATIONS)

    override fun getSeenRecipeIds(): Single<List<String>> = Single.fromCallable {
        readSeenRecipeIds()
    }

    override fun setRemoveFuzziness(removeFuzziness: Boolean): Completable =
        keyValueRepository.insert(KEY_REMOVE_FUZZINESS, removeFuzziness.toString())

    private fun getNotificationStatusAdapter(): JsonAdapter<RecommendationNotificationStatusDto> {
        return moshi.adapter(RecommendationNotificationStatusDto::class.java)
    }

    private fun readSeenRecipeIds(): List<String> {
        val serializedStatus = keyValueRepository.getString(KEY_SEEN_RECOMMENDATIONS, "")

        return when {
            // Blank stored text yields an empty list without parsing, and a JSON null or a null
            // seenRecipeIds also falls back to an empty list.
            serializedStatus.isBlank() -> emptyList<String>()
            else -> getNotificationStatusAdapter().fromJson(serializedStatus)?.seenRecipeIds
                ?: emptyList()
        }
    }

    private fun readRemoveFuzziness(): Boolean {
        // A missing key reads as false; toBoolean is true only for "true" in any case, so any
        // other stored text reads as false.
        return keyValueRepository.getString(KEY_REMOVE_FUZZINESS, false.toString()).toBoolean()
    }

    private fun List<String>.serializeStatus() =
        RecommendationNotificationStatusDto(this).let(getNotificationStatusAdapter()::toJson)

    /**
     * Serialization is deferred into fromCallable, so a JSON failure surfaces as an error of the
     * returned Completable.
     */
    private fun List<String>.saveSeenRecipeIds() = Single.fromCallable { serializeStatus() }
        .flatMapCompletable { status -> keyValueRepository.insert(KEY_SEEN_RECOMMENDATIONS, status) }
}
