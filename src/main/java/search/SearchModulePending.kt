package search

import app.data.config.FeatureToggleRepository
import app.data.search.ConversionTrackingRepositoryImpl
import app.data.search.SearchApi
import app.data.search.SearchRepositoryImpl
import app.data.search.SearchResultMapper
import app.presenter.ScreenPresenter
import app.recipe.api.ConversionTracker
import app.recipe.api.RecipeSearchProvider
import app.recipe.rating.RatingAggregator
import app.recipe.search.ConversionTrackingRepository
import app.recipe.search.ConversionTrackingUseCase
import app.recipe.search.RecipeByIdUseCase
import app.recipe.search.RecipeSearchUseCase
import app.recipe.search.RecipesByIdsUseCase
import app.recipe.search.SearchRecipeRepository
import network.home.ScsHomeSource
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

// The definitions of searchModule (SearchModule.kt) whose classes are not in the build yet (the
// recipe search repository and its use cases, conversion tracking); each moves back into
// searchModule as its classes come in.
val searchModulePending: Module = module {
    single { provideLoadSearchFlowUseCase(it) }

    single { provideCombinedUseCase(it) }

    single { provideLoadSearchCompletionUseCase(it) }

    single { provideSearchStatusUseCase(it) }

    single { provideSearchRecipesLimited(it) }

    single { provideSearchRecipesUseCase(it) }
}

private fun Scope.provideSearchRecipesUseCase(parametersHolder: ParametersHolder): ConversionTrackingRepository {
    return ConversionTrackingRepositoryImpl(
        get<SearchApi>(),
        get<ScsHomeSource>(named("search scs repository"))
    )
}

/**
 * The recipe limit comes from an Int bound under "max search recipe limit". Without that binding,
 * resolving this repository fails.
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
    // This RatingAggregator and RecipeByIdUseCase both read through the shared
    // SearchRecipeRepository single.
    return RecipesByIdsUseCase(get<SearchRecipeRepository>())
}

private fun Scope.provideLoadSearchFlowUseCase(parametersHolder: ParametersHolder): RecipeByIdUseCase {
    return RecipeByIdUseCase(get<SearchRecipeRepository>())
}

private fun Scope.provideLoadSearchCompletionUseCase(parametersHolder: ParametersHolder): RecipeSearchProvider {
    return RecipeSearchUseCase(
        get<SearchRecipeRepository>(),
        get<FeatureToggleRepository>()
    )
}

private fun Scope.provideCombinedUseCase(parametersHolder: ParametersHolder): ConversionTracker {
    // ScreenPresenter must be resolvable from this scope, or this single cannot be built.
    return ConversionTrackingUseCase(
        get<ConversionTrackingRepository>(),
        get<ScreenPresenter>()
    )
}
