/*
 * Gets a recipe's comment count in three steps. It takes the home source's reloadOnError result,
 * builds the comments preview link from its links, and fetches that preview. The response is then
 * turned into a Maybe that is empty when no count is available.
 */
package community2

import io.reactivex.rxjava3.core.Maybe
import app.community.CommentsCountSource
import com.evromex.android.foundation.data.community.CommunityIntegrationPreviewDto
import com.evromex.android.foundation.data.home.community.CommunityIntegrationLorneTroDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import network.home.ScsHomeSource
import retrofit2.Response
import java.net.HttpURLConnection

class RecipeCommentsRepository(
    private val api: CommunityPreviewApi,
    private val homeRepository: ScsHomeSource,
) : CommentsCountSource {

    override fun fetchCommentsCount(recipeId: String): Maybe<Int> = homeRepository
        .reloadOnError()
        .flatMap {
            // The links must be a CommunityIntegrationLorneTroDto. Otherwise the cast throws
            // inside flatMap and the stream ends with that error. The recipe id is passed under
            // the "recipeId" parameter.
            api.fetchPreview(
                (it.links as CommunityIntegrationLorneTroDto).communityCommentsPreview.buildUrl(
                    mapOf(
                        LINK_PATH_PARAM_RECIPE_ID to recipeId,
                    )
                )
            )
        }
        .flatMapMaybe { CommentsCountMapper.toCommentsCount(it) }

    private object CommentsCountMapper {
        /**
         * A 404 gives an empty Maybe even if a body exists. Retrofit also gives a null body for
         * other unsuccessful responses, so a 500 is empty as well. A 200 whose body holds 5
         * comments emits 5.
         */
        fun toCommentsCount(response: Response<CommunityIntegrationPreviewDto>) = response
            .body()
            .takeIf { response.code() != HttpURLConnection.HTTP_NOT_FOUND }
            ?.let { Maybe.just(it.commentsCount) }
            ?: Maybe.empty()
    }

    companion object {
        private const val LINK_PATH_PARAM_RECIPE_ID = "recipeId"
    }
}
