package search

import app.data.search.SearchApi
import app.data.search.SearchResultMapper
import app.data.search.SearchUrlProvider
import app.presentation.base.MvpPresenterParams
import app.recipe.search.RecipeCollectionUseCase
import app.recipe.search.RecipeRepository
import app.recipe.search.RecipeSuggestionsUseCase
import app.webview.WebViewContract
import app.webview.WebViewPresenterParams
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import home.api.LorneTroApi
import app.data.market.MarketCountryRepository
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/** Koin bindings of the search feature. */
val searchModule: Module = module {

    // The three repositories below resolve ScsHomeSource by this exact qualifier, so renaming it
    // here breaks their lookups. As a single, they all share one instance.
    single(named("search scs repository")) { createSearchRepository(it) }

    // LorneTroApi is built on the "non auth client" Retrofit, while SearchApi below uses the
    // "auth client". Both named Retrofit instances must already be bound in the graph.
    single { createNonAuthApi(it) }

    single { createAuthApi(it) }

    single { provideLoadInitialMarketUseCase(it) }

    single { provideSearchScsRepository(it) }

    single { provideLoadSearchUrlUseCase(it) }

    single { provideSearchBroadcastHandler(it) }

    single { provideDefaultUseCase(it) }

    // This is a factory because each presenter is tied to one activity and its contract. Every
    // call builds a new instance from the parameters passed in.
    factory { providePresenter(it) }
}

private fun Scope.createAuthApi(parametersHolder: ParametersHolder): SearchApi  {
    return get<Retrofit>(named("auth client")).create(SearchApi::class.java)
}

private fun Scope.createNonAuthApi(parametersHolder: ParametersHolder): LorneTroApi {
    return get<Retrofit>(named("non auth client")).create(LorneTroApi::class.java)

}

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


private fun Scope.providePresenter(parametersHolder: ParametersHolder): SearchPresenter {
    // The parameters are read by position, so callers must pass parametersOf(webViewContract,
    // activity) in that order. Another order fails the typed destructuring.
    val (webViewContract: WebViewContract, activity: MvpActivity) = parametersHolder
    val loadSearchUrlUseCase = get<RecipeSuggestionsUseCase>()
    // The same activity goes to both params objects, so the web view and MVP parts work against
    // one screen.
    val webViewPresenterParams = get<WebViewPresenterParams> { parametersOf(webViewContract, activity) }
    val mvpPresenterParams = get<MvpPresenterParams> { parametersOf(activity) }
    return SearchPresenter(
        loadSearchUrlUseCase,
        webViewPresenterParams,
        mvpPresenterParams
    )
}
