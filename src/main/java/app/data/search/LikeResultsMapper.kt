/*
 * Wraps the repository's shared SearchResultMapper as an RxJava Function for the like-recipe
 * responses of searchSimilarRecipes.
 */
package app.data.search

import com.evromex.android.search.data.SearchResultDto
import io.reactivex.rxjava3.functions.Function
import search.model.SearchResult

internal class LikeResultsMapper(
    private val repository: SearchRepositoryImpl
) : Function<SearchResultDto, List<SearchResult>> {

    override fun apply(it: SearchResultDto) = repository.mapper.map(it)
}
