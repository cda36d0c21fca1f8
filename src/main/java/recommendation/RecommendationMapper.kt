/*
 * Converts recommender DTO lists into domain Recommendation lists, one per DTO in the same order,
 * keeping id and title and reducing each image to its square value.
 */
package recommendation

import app.data.Mapper
import app.data.recipe.Recommendation
import com.evromex.android.foundation.data.recommender.ImageDto
import com.evromex.android.foundation.data.recommender.RecommendationDto

class RecommendationMapper : Mapper<List<RecommendationDto>, List<Recommendation>> {

    override fun map(dataModel: List<RecommendationDto>): List<Recommendation> =
        dataModel.mapToRecommendationList()

    /**
     * Keeps only the square field of each image, preserving order.
     */
    private fun List<ImageDto>.mapToImages() = map {
        it.square
    }

    private fun List<RecommendationDto>.mapToRecommendationList() = map {
        Recommendation(
            images = it.images.mapToImages(),
            id = it.id,
            title = it.title
        )
    }
}
