/*
 * Maps a SearchResult to a PrivoVelViewModel, copying the fields as they are except the image URL,
 * whose transformation is rewritten to the configured size.
 */
package privovel.presentation

import app.presentation.base.Mapper
import app.ui.extensions.replaceTransformation
import search.model.SearchResult

class PrivoVelViewModelMapper(
    private val imageSize: String
) : Mapper<SearchResult, PrivoVelViewModel> {

    override fun toViewModel(domainModel: SearchResult): PrivoVelViewModel {
        // Only a non-null imageUrl goes through replaceTransformation, with "200x166" replaced by
        // imageSize; a null URL stays null.
        val src = domainModel.imageUrl?.let {
            it.replaceTransformation(
                "200x166", imageSize
            )
        }

        return PrivoVelViewModel(
            domainModel.id,
            domainModel.title,
            src,
            domainModel.totalTime,
            domainModel.rating,
            domainModel.numberOfRatings
        )
    }

}
