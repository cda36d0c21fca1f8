package community2

import Fg.n_2
import app.community.CommentsCountSource
import com.evromex.android.foundation.data.community.CommunityIntegrationPreviewDto
import com.evromex.android.foundation.data.home.community.CommunityIntegrationLorneTroDto
import links.UrlBuilder
import network.home.ScsHomeSource
import wi.x_2
import java.net.HttpURLConnection

class RecipeCommentsRepository(
    private val api: CommunityPreviewApi,
    private val homeRepository: ScsHomeSource,
) : CommentsCountSource {

    /**
     * Fills the recipe id into the comments preview link from the home document, then maps the
     * response to a count.
     */
    override fun fetchCommentsCount(recipeId: String): n_2<Int> = homeRepository
        .reloadOnError()
        .r {
            api.fetchPreview(
                UrlBuilder.build(
                    urlTemplate = (it.links as CommunityIntegrationLorneTroDto).communityCommentsPreview,
                    params = mapOf(
                        LINK_PATH_PARAM_RECIPE_ID to recipeId,
                    )
                )
            )
        }
        .t { CommentsCountMapper.toCommentsCount(it) }

    private object CommentsCountMapper {
        fun toCommentsCount(response: x_2<CommunityIntegrationPreviewDto>) = response
            .a()
            .takeIf { response.b() != HttpURLConnection.HTTP_NOT_FOUND }
            ?.let { n_2.q(it.commentsCount) }
            ?: n_2.k()
    }

    companion object {
        private const val LINK_PATH_PARAM_RECIPE_ID = "recipeId"
    }
}
