/*
 * Maps a Recommendation to a RecipeListItem, copying id and title and deriving the image from the
 * first image URL.
 */
package app.recipe.list

import app.data.recipe.Recommendation
import app.presentation.base.Mapper
import app.ui.extensions.replaceTransformation

class RecipeMapper(
    private val imageSize: String,
) : Mapper<Recommendation, RecipeListItem> {
    /**
     * An empty list yields a null image; otherwise the first URL goes through
     * replaceTransformation with 200x166 and imageSize.
     */
    private fun List<String>.pickImageUrl() =
        firstOrNull()?.replaceTransformation("200x166", imageSize)

    override fun map(domainModel: Recommendation) =
        RecipeListItem(
            image = domainModel.images.pickImageUrl(),
            id = domainModel.id,
            title = domainModel.title,
        )
}
