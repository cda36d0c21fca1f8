/*
 * Wires the search feature into Koin. Two Retrofit services come from named clients, and one
 * ScsHomeSource registered under a name feeds the URL provider and both repositories. Use cases
 * are built on RecipeRepository and SearchRecipeRepository, and the broadcast handler is built
 * from two of them. Every binding except the presenter is a single, so it is created once on first
 * resolution and then shared. Koin resolves these lazily by type or qualifier, so the order of
 * declarations does not matter.
 */
package search

import app.data.config.FeatureToggleRepository
import app.data.search.ConversionTrackingRepositoryImpl
import app.data.search.SearchApi
import app.data.search.SearchRepositoryImpl
import app.data.search.SearchResultMapper
import app.data.search.SearchUrlProvider
import app.presentation.base.MvpPresenterParams
import app.presenter.ScreenPresenter
import app.recipe.rating.RatingAggregator
import app.recipe.search.ConversionTrackingRepository
import app.recipe.search.ConversionTrackingUseCase
import app.recipe.search.RecipeByIdUseCase
import app.recipe.search.RecipeCollectionUseCase
import app.recipe.search.RecipeRepository
import app.recipe.search.RecipeSearchUseCase
import app.recipe.search.RecipeSuggestionsUseCase
import app.recipe.search.RecipesByIdsUseCase
import app.recipe.search.SearchRecipeRepository
import app.webview.WebViewContract
import app.webview.WebViewPresenterParams
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import home.api.LorneTroApi
import app.data.market.MarketCountryRepository
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import app.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import search.model.AlternativeRecipesUseCase
import search.model.ConversionTrackingSource

/** Koin bindings of the search feature. */
val searchModule: Module = module {

    // Every consumer asks for this source with the same qualifier, and an unqualified
    // ScsHomeSource lookup would not match it.
    single(named("search scs repository")) { createSearchRepository(it) }

    // LorneTroApi is built on the "non auth client" Retrofit, while SearchApi below uses the
    // "auth client". Both named Retrofit instances must already be bound in the graph.
    single { createNonAuthApi(it) }

    // The generated SearchApi is shared by both search repositories below.
    single { createAuthApi(it) }

    // This use case and the one at the next binding both wrap the single RecipeRepository, which
    // is the SearchUrlProvider.
    single { provideLoadInitialMarketUseCase(it) }

    single { provideSearchScsRepository(it) }

    single { provideLoadSearchUrlUseCase(it) }

    // Gets the two use case singles, so the handler shares them with every other consumer.
    single { provideSearchBroadcastHandler(it) }

    single { provideLoadSearchFlowUseCase(it) }

    // The ScreenPresenter comes from the wider graph, not from this module.
    single { provideCombinedUseCase(it) }

    single { provideLoadSearchCompletionUseCase(it) }

    // Registered under the RatingAggregator type, so lookups by that type receive a
    // RecipesByIdsUseCase.
    single { provideSearchStatusUseCase(it) }

    single { provideSearchRecipesLimited(it) }

    single { provideSearchRecipesUseCase(it) }

    // How many recipes one search by ids answers (a shared collection's recipes, for example).
    single(named("max search recipe limit")) { androidContext().resources.getInteger(R.integer.max_search_recipe_limit) }

    // The one mapper instance is handed to SearchRepositoryImpl.
    single { provideDefaultUseCase(it) }

    // A factory, so each lookup builds a new presenter, and the caller must pass the web-view
    // contract and the activity as parameters.
    factory { providePresenter(it) }
}

/**
 * Retrofit generates the SearchApi implementation from the interface, using the authenticated
 * client.
 */
private fun Scope.createAuthApi(parametersHolder: ParametersHolder): SearchApi  {
    return get<Retrofit>(named("auth client")).create(SearchApi::class.java)
}

private fun Scope.createNonAuthApi(parametersHolder: ParametersHolder): LorneTroApi {
    return get<Retrofit>(named("non auth client")).create(LorneTroApi::class.java)

}

/**
 * Builds the search home source from the shared HomeDocumentSource plus a loader that follows the
 * root document's search link.
 */
private fun Scope.createSearchRepository(parametersHolder: ParametersHolder): ScsHomeSource {
    val searchSource = get<HomeDocumentSource>()
    // LorneTroApi is resolved inside the lambda, so it is looked up on each call rather than when
    // the source is created. The search href is passed on as null when the root document has no
    // search link.
    return ScsHomeSource(searchSource, { rootHomeDto ->
        val homeApiService = get<LorneTroApi>()
        homeApiService.fetchHome(rootHomeDto.links.search?.href)
    })
}


private fun Scope.provideDefaultUseCase(parametersHolder: ParametersHolder): SearchResultMapper {
    return SearchResultMapper()
}


/**
 * Combines the named search source with market country data, and is the only RecipeRepository
 * binding in this module.
 */
private fun Scope.provideSearchScsRepository(parametersHolder: ParametersHolder): RecipeRepository {
    return SearchUrlProvider(
        get<ScsHomeSource>(named("search scs repository")),
        get<MarketCountryRepository>()
    )
}

private fun Scope.provideLoadSearchUrlUseCase(parametersHolder: ParametersHolder): RecipeSuggestionsUseCase {
    return RecipeSuggestionsUseCase(
        get<RecipeRepository>()
    )
}

private fun Scope.provideLoadInitialMarketUseCase(parametersHolder: ParametersHolder): RecipeCollectionUseCase {
    return RecipeCollectionUseCase(
        get<RecipeRepository>()
    )
}


private fun Scope.provideSearchBroadcastHandler(parametersHolder: ParametersHolder): SearchBroadcastHandler {
    return SearchBroadcastHandler(
        get<RecipeSuggestionsUseCase>(),
        get<RecipeCollectionUseCase>()
    )
}


/**
 * The parameters are taken by position, so the contract must come first and the activity second.
 */
private fun Scope.providePresenter(parametersHolder: ParametersHolder): SearchPresenter {
    val (webViewContract: WebViewContract, activity: MvpActivity) = parametersHolder
    val loadSearchUrlUseCase = get<RecipeSuggestionsUseCase>()
    // Passes the same contract and activity on to the web-view params binding, so both presenter
    // bases see one screen.
    val webViewPresenterParams = get<WebViewPresenterParams> { parametersOf(webViewContract, activity) }
    val mvpPresenterParams = get<MvpPresenterParams> { parametersOf(activity) }
    return SearchPresenter(
        loadSearchUrlUseCase,
        webViewPresenterParams,
        mvpPresenterParams
    )
}

/**
 * Built from the authenticated API and the shared search source.
 */
private fun Scope.provideSearchRecipesUseCase(parametersHolder: ParametersHolder): ConversionTrackingRepository {
    return ConversionTrackingRepositoryImpl(
        get<SearchApi>(),
        get<ScsHomeSource>(named("search scs repository"))
    )
}

/**
 * The recipe limit is read from resources once, because that integer binding is also a single.
 */
private fun Scope.provideSearchRecipesLimited(parametersHolder: ParametersHolder): SearchRecipeRepository {
    return SearchRepositoryImpl(
        get<SearchApi>(),
        get<SearchResultMapper>(),
        get<ScsHomeSource>(named("search scs repository")),
        get<Int>(named("max search recipe limit"))
    )
}

private fun Scope.provideSearchStatusUseCase(parametersHolder: ParametersHolder): RatingAggregator {
    return RecipesByIdsUseCase(get<SearchRecipeRepository>())
}

private fun Scope.provideLoadSearchFlowUseCase(parametersHolder: ParametersHolder): RecipeByIdUseCase {
    return RecipeByIdUseCase(get<SearchRecipeRepository>())
}

/**
 * Registered as AlternativeRecipesUseCase, backed by RecipeSearchUseCase, and also depends on
 * feature toggles.
 */
private fun Scope.provideLoadSearchCompletionUseCase(parametersHolder: ParametersHolder): AlternativeRecipesUseCase {
    return RecipeSearchUseCase(
        get<SearchRecipeRepository>(),
        get<FeatureToggleRepository>()
    )
}

private fun Scope.provideCombinedUseCase(parametersHolder: ParametersHolder): ConversionTrackingSource {
    return ConversionTrackingUseCase(
        get<ConversionTrackingRepository>(),
        get<ScreenPresenter>()
    )
}
