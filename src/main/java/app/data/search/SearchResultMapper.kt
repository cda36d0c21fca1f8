/*
 * Converts a search response into SearchResult items, dropping entries that lack an id or title
 * and giving defaults for a missing image or time.
 */
package app.data.search

import app.data.Mapper
import com.evromex.android.search.data.SearchResultDto
import search.model.SearchResult

internal class SearchResultMapper : Mapper<SearchResultDto, List<SearchResult>> {
    override fun map(dataModel: SearchResultDto): List<SearchResult> {
        // A null data list yields an empty list, not an error.
        val data = dataModel.data ?: return emptyList()
        // The filter ensures id and title are non-null and non-empty, so the !! below cannot
        // throw.
        return data
            .filter { !it.id.isNullOrEmpty() && !it.title.isNullOrEmpty() }
            .map {
                // The image is the square form of the first descriptive asset, or an empty URL
                // when there are no assets; a missing totalTime becomes 0.
                SearchResult(
                    id = it.id!!,
                    title = it.title!!,
                    imageUrl = it.descriptiveAssets?.firstOrNull()?.square ?: "",
                    totalTime = it.totalTime ?: 0,
                    rating = it.rating,
                    numberOfRatings = it.numberOfRatings
                )
            }
    }
}
