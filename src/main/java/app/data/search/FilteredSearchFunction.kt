/*
 * Turns a loaded home document into a filtered recipe search and is used by
 * SearchRepositoryImpl.searchRecipes as its flatMap step. It reads the searchApi link from the
 * document's links and puts context, limit and a nested filters map into the URL through
 * UrlBuilder. It then fetches with the repository's searchApi and maps the response through
 * FilteredResultsMapper.
 */
package app.data.search

import app.data.UrlBuilder
import com.evromex.android.foundation.data.home.search.SearchLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import search.model.SearchResult

/**
 * searchRecipes passes its recipeId as exclude, so that recipe is asked to be left out of the
 * results.
 */
internal class FilteredSearchFunction(
    private val languages: String,
    private val categories: String,
    private val exclude: String,
    private val countries: String?,
    private val repository: SearchRepositoryImpl,
    private val limit: Int
) : Function<ScsHomeDto<*>, SingleSource<List<SearchResult>>> {

    override fun apply(homeDto: ScsHomeDto<*>): SingleSource<List<SearchResult>> {
        val searchQueryMap = hashMapOf<String, Any>(
            "languages" to languages,
            "categories" to categories,
            "exclude" to exclude
        )
        // countries is optional, and when it is null the key is omitted from filters rather than
        // sent with no value.
        countries?.let { searchQueryMap["countries"] = countries }
        return repository.searchApi.fetchSearch(
            searchUrl = UrlBuilder.buildUrl(
                (homeDto.links as SearchLorneTroDto).searchApi,
                mapOf(
                    "context" to "recipes",
                    "limit" to limit,
                    "filters" to searchQueryMap
                )
            )
        ).map(FilteredResultsMapper(repository))
    }
}
