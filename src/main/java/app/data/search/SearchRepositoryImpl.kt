/*
 * Serves four recipe searches. Each one starts from searchHomeRepository.reloadOnError(), builds a
 * search URL from a link in the home document's links, fetches through searchApi and turns the
 * SearchResultDto into SearchResult items with mapper. searchApi and mapper are internal, so the
 * Function helper classes in this package can reach them through the repository reference passed
 * as this.
 */
package app.data.search

import app.recipe.search.SearchRecipeRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import network.home.ScsHomeSource
import app.data.UserAgentProvider
import app.data.UrlBuilder
import com.evromex.android.foundation.data.home.search.SearchLorneTroDto
import search.model.SearchResult
import java.util.Locale

internal class SearchRepositoryImpl(
    internal val searchApi: SearchApi,
    internal val mapper: SearchResultMapper,
    private val searchHomeRepository: ScsHomeSource,
    private val limit: Int
) : SearchRecipeRepository {

    override fun searchRecipes(
        categories: String,
        language: String,
        countries: String?,
        recipeId: String,
        limit: Int
    ): Single<List<SearchResult>> = searchHomeRepository.reloadOnError()
        .flatMap(FilteredSearchFunction(language, categories, recipeId, countries, this, limit))

    /**
     * Fetches the given recipes by id, joining the ids with commas into filters.ids, so ["a", "b"]
     * becomes "a,b". Unlike the other searches, this call sends no context key and uses
     * defaultUserAgent() for the header.
     */
    override fun searchByIds(recipeIds: List<String>): Single<List<SearchResult>> =
        searchHomeRepository.reloadOnError().flatMap(Function { homeDto ->
            searchApi
                .fetchSearch(
                    userAgent = UserAgentProvider.defaultUserAgent(),
                    searchUrl = UrlBuilder.buildUrl(
                        (homeDto.links as SearchLorneTroDto).searchApi,
                        mapOf(
                            "limit" to limit,
                            "filters" to mapOf(
                                "ids" to recipeIds.joinToString(",")
                            )
                        )
                    )
                )
        }).map { mapper.map(it) }

    /**
     * Finds recipes similar to recipeId through the searchStripe link rather than searchApi, using
     * filters.like and asking for ratings with includeRating.
     */
    override fun searchSimilarRecipes(
        recipeId: String,
        limit: Int
    ): Single<List<SearchResult>> = searchHomeRepository.reloadOnError().flatMap(Function { homeDto ->
        searchApi.fetchSearch(
            searchUrl = UrlBuilder.buildUrl(
                (homeDto.links as SearchLorneTroDto).searchStripe,
                mapOf(
                    "context" to "recipes",
                    "limit" to limit,
                    "includeRating" to true,
                    "filters" to mapOf(
                        "like" to recipeId
                    )
                )
            )
        ).map(LikeResultsMapper(this))
    })

    /**
     * Asks for recipes sorted by publishedAt in the language of the device's default locale, which
     * is read on each call; an English locale gives "en".
     */
    override fun searchNewestRecipes(limit: Int): Single<List<SearchResult>> =
        searchHomeRepository.reloadOnError().flatMap(Function { homeDto ->
            searchApi.fetchSearch(
                searchUrl = UrlBuilder.buildUrl(
                    (homeDto.links as SearchLorneTroDto).searchApi,
                    mapOf(
                        "context" to "recipes",
                        "limit" to limit,
                        "filters" to mapOf(
                            "sortby" to "publishedAt",
                            "languages" to Locale.getDefault().language,
                        )
                    )
                )
            ).map(SortedResultsMapper(this))
        })
}
