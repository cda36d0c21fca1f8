/*
 * Declares a Koin module of three singleton definitions that other code resolves by type through
 * get() or inject(). Koin builds each one lazily on its first request and then hands that same
 * instance to every later request in the container. The RecipeSource binding holds no object of
 * its own: it looks up RecipeRepository when it is first requested. So a module that registers
 * RecipeRepository must be loaded alongside this one, or resolving RecipeSource fails at runtime.
 * The order of the definitions does not matter, because Koin resolves types when they are
 * requested.
 */
package recipe.presentation

import android.content.Context
import app.auth.subscription.RecipeAccessUseCase
import app.galtarex.MakeItYourOwnPresenter
import app.data.config.DownloadedRecipeIdsUseCase
import app.data.config.RecipeSource
import app.detail.DetailViewModel
import app.di4.AppModules
import app.file.loading.FileLoader
import app.file.loading.ImageLoader
import app.home.api2.RecipeHomeApi
import app.home.api3.CollectionsHomeApi
import app.home.notes.RecipeNotesHomeApi
import app.label.RecipeLabelMapper
import app.rating.remote.RecipeRatingHomeService
import app.recipe.ClusterRecipesUseCase
import app.recipe.FeatureToggleUseCase
import app.recipe.LoadAllRecipesUseCase
import app.recipe.RateRecipeUseCase
import app.recipe.RecipeCompletableUseCase
import app.recipe.RecipeCountUseCase
import app.recipe.RecipeDetailUseCase
import app.recipe.RecipeFetchUseCase
import app.recipe.RecipeFlowLoader
import app.recipe.RecipeFlowUseCase
import app.recipe.RecipeLoader
import app.recipe.RecipeNoteCreator
import app.recipe.RecipeNoteUpdater
import app.recipe.RecipeNotesRepository
import app.recipe.RecipeRatingRepository
import app.recipe.RecipeRepository
import app.recipe.RecipeSingleUseCase
import app.recipe.RepositoryStatusUseCase
import app.recipe.SubscriptionAccessChecker
import app.recipe.CollectionFetchUseCase
import app.recipe.CollectionRepository
import app.recipe.data.RecipeApi
import app.recipe.data.RecipeDbToDetailsMapper
import app.recipe.data.RecipeDetailsDataSource
import app.recipe.data.RecipeDetailsDbMapper
import app.recipe.data.RecipeDetailsRepository
import app.recipe.data.RecipeDetailsToDbMapper
import app.recipe.data.RecipeDetailsToDbMapperImpl
import app.recipe.data.RecipeRatingApi
import app.recipe.data.UserRecipeRatingApi
import app.recipe.download.AggregatedRatingMapper
import app.recipe.download.CollectionRepositoryImpl
import app.recipe.download.RecipeDownloadRepository
import app.recipe.download.RecipeMapper
import app.recipe.download.RecipeNoteApi
import app.recipe.download.RecipeNoteMapper
import app.recipe.download.RecipeNoteRepositoryImpl
import app.recipe.download.RecipeRatingRepositoryImpl
import app.recipe.download.RecipeVariantMapper
import app.recipe.rating.RecipeFetcher
import app.share.ShareImageWriter
import privovel.presentation.PrivoVelViewModelMapper
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import servingsize.ServingSizeVariantMapper
import servingsize.error.ServingSizeErrorParams

/**
 * The recipe module's definitions whose classes are not in the build yet (the devices screens'
 * presenters, the downloaded-recipe ids, the share image loader, the notes
 * editor's state); each moves back into appModule (AppModule.kt) as its classes come in.
 */
val appModulePending =
    module {
        // Bound under its own class, so any caller asking for RecipeDetailProvider shares this one
        // instance.
        single<RecipeDetailProvider> {
            // Built with no arguments, so it draws nothing from the container.
            RecipeDetailProvider()
        }
        // The recipe repository also serves the shared recipe source binding
        single<RecipeSource> {
            // This compiles only because RecipeRepository is a subtype of RecipeSource. Both types
            // then resolve to whatever instance the RecipeRepository definition supplies.
            get<RecipeRepository>()
        }


        // Built with no dependencies; one mapper is reused by every caller that injects it.
        single<RecipeLabelMapper> { RecipeLabelMapper() }
    }
