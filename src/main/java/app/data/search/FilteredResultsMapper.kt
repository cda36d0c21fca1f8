/*
 * Wraps the repository's shared SearchResultMapper as an RxJava Function, so filtered search
 * responses can be mapped inside a Single chain.
 */
package app.data.search

import com.evromex.android.search.data.SearchResultDto
import io.reactivex.rxjava3.functions.Function
import search.model.SearchResult

internal class FilteredResultsMapper(
    private val repository: SearchRepositoryImpl
) : Function<SearchResultDto, List<SearchResult>> {

    override fun apply(it: SearchResultDto): List<SearchResult> = repository.mapper.map(it)
}
