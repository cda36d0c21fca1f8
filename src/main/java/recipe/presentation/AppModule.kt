package recipe.presentation

import android.content.Context
import app.auth.subscription.RecipeAccessUseCase
import app.galtarex.MakeItYourOwnPresenter
import app.galtarex.ServingSizeParams
import app.galtarex.ServingSizePresenter
import app.galtarex.ServingSizeView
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
import notes.composable.NoteDescriptionState
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import servingsize.ServingSizeScalingParams
import servingsize.ServingSizeScalingPresenter
import servingsize.ServingSizeVariantMapper
import servingsize.error.ServingSizeErrorParams
import servingsize.error.ServingSizeErrorPresenter

/**
 * Koin creates each single lazily on its first get and keeps that one instance. Declaration order
 * inside this block does not matter, so a binding may use one declared further down.
 */
val appModule =
    module {
        single {
            RecipeFlowLoader(recipeRepository = get())
        }
        single {
            RecipeAccessUseCase(isActiveSubscriptionUseCase = get(), loadRecipesUseCase = get())
        }
        single<RecipeMapper> {
            RecipeMapper()
        }
        single<RecipeVariantMapper> {
            RecipeVariantMapper()
        }
        single {
            ClusterRecipesUseCase(recipeRepository = get())
        }

        // RecipeLoader is bound only as RecipeFetcher. Asking for RecipeLoader by its own type
        // does not resolve.
        single<RecipeFetcher> {
            RecipeLoader(recipeFlowLoader = get())
        }
        single<RecipeDetailProvider> {
            RecipeDetailProvider()
        }

        single<RecipeSingleUseCase>{ RecipeSingleUseCase(recipeNotesRepository = get()) }
        single<RecipeNoteCreator>{ RecipeNoteCreator(recipeNotesRepository = get()) }
        single<RecipeNoteUpdater>{ RecipeNoteUpdater(recipeNotesRepository = get()) }
        single<RecipeCompletableUseCase> { RecipeCompletableUseCase(recipeNotesRepository = get()) }
        single<RepositoryStatusUseCase> { RepositoryStatusUseCase(featureToggleRepository = get()) }
        single<RecipeFlowUseCase> { RecipeFlowUseCase(featureToggleRepository = get()) }

        // Note and recipe APIs use the "auth client" Retrofit. The home-document APIs use the "non
        // auth client". Swapping the qualifier changes which client sends the request.
        single<RecipeApi> { get<Retrofit>(named("auth client")).create(RecipeApi::class.java) }
        single<RecipeHomeApi> { get<Retrofit>(named("non auth client")).create(RecipeHomeApi::class.java) }
        single<RecipeNoteApi> { get<Retrofit>(named("auth client")).create(RecipeNoteApi::class.java) }
        single<RecipeNotesHomeApi> {
            get<Retrofit>(named("non auth client")).create(RecipeNotesHomeApi::class.java)
        }
        // Other bindings fetch this source by its qualifier string, so renaming it here means
        // updating every get(named(...)) that uses it.
        single<ScsHomeSource>(named("recipe scs repository")) {
            ScsHomeSource(
                get<HomeDocumentSource>(),
                { dto -> get<RecipeHomeApi>().getHome(dto.links.recipeDetails?.href) },
                "recipe",
            )
        }
        single<RecipeRatingHomeService> {
            get<Retrofit>(named("non auth client")).create(RecipeRatingHomeService::class.java)
        }
        single<ScsHomeSource>(named("recipe notes scs repository")) {
            ScsHomeSource(
                get<HomeDocumentSource>(),
                { dto -> get<RecipeNotesHomeApi>().getHome(dto.links.recipeNotes?.href) },
                "recipe-notes",
            )
        }

        // detailsSource must use the same qualifier string as the recipe ScsHomeSource above. A
        // mismatch only fails when the repository is first resolved.
        single<RecipeRepository> {
            RecipeDownloadRepository(
                recipeDtoToDetailsMapper = get(),
                recipeVariantDtoToDomainMapper = get(),
                api = get(),
                dbDataSource = get(),
                recipeHomeRepository = get(named("recipe scs repository")),
                recentlyViewedOfflineAvailable = get(),
            )
        }

        single<RecipeNotesRepository> {
            RecipeNoteRepositoryImpl(
                api = get(),
                recipeNotesHomeRepository = get(named("recipe notes scs repository")),
                mapper = get(),
            )
        }

        single<RecipeNoteMapper> { RecipeNoteMapper() }
        single<RecipeDetailsDataSource> {
            RecipeDetailsRepository(
                realmProvider = get(),
                mapRecipeToRecipeDetailsDb = get(),
                mapRecipeDbToRecipeDetails = get(),
            )
        }
        single<RecipeDbToDetailsMapper> { RecipeDetailsDbMapper() }
        single<RecipeDetailsToDbMapper> { RecipeDetailsToDbMapperImpl() }

        // The recipe repository also serves the shared recipe source binding
        single<RecipeSource> {
            // This returns the RecipeRepository singleton itself, so both types share one instance
            // and its state.
            get<RecipeRepository>()
        }

        // This mapper reads the String bound under the "imageSize" qualifier. It also needs the
        // FriendBannerMapper single declared at the end of this module.
        single<RecipeViewModelMapper> { RecipeViewModelMapper(
            get<String>(named("imageSize")),
            get<Context>().resources,
            androidContext(),
            friendsBannerMapper = get()
        ) }

        single { NoBreakTagHandler(get<Context>()) }
        // This builds a new presenter on every resolve. Callers must supply the RecipeKey through
        // parametersOf.
        factory { (recipeKey: RecipeKey) ->
            RecipePresenter(
                recipeKey = recipeKey,
                recipeFlowLoader = get(),
                recipeAccessUseCase = get(),
                configRepository = get(),
                ratingPromptUseCase = get(),
                appConfigRepository = get(),
                recipeViewModelMapper = get(),
                privoVelViewModelMapper = get(),
                recipeLinkResolver = get(),
                collectionFetchUseCase = get(),
                recipeDetailUseCase = get(),
                recipeFetchUseCase = get(),
                recipeLabelMapper = get(),
                recipeActionListener = get { parametersOf(recipeKey, recipeKey) },
                friendsRecipeLinkResolver = get(),
                rateRecipeUseCase = get(),
                featureToggleUseCase = get(),
                recipeImportUseCase = get(),
                subscriptionAccessChecker = get(),
                recipeImportPrivilegeUseCase = get(),
                communityCommentsUseCase = get(),
                shareRecipeUseCase = get { parametersOf(recipeKey, recipeKey) },
                recipeSingleUseCase = get(),
                clusterRecipesUseCase = get(),
                parameters = get { parametersOf(recipeKey) },
                recipeNoteCreator = get(),
                recipeNoteUpdater = get(),
                recipeCompletableUseCase = get(),
                isFullSubscriptionUseCase = get(),
                repositoryStatusUseCase = get(),
                recipeFlowUseCase = get(),
                recipeMonitoringUseCase = get(),
                recipe = get(),
            )
        }

        // This is a factory, so each resolve gets a fresh DetailViewModel rather than a shared
        // one.
        factory {
            DetailViewModel(
                recipeCountUseCase = get(),
            )
        }

        // Destructured parameters are positional. Callers must pass parametersOf(params, activity)
        // in that order.
        factory { (parameters: ServingSizeScalingParams, activity: MvpActivity) ->
            ServingSizeScalingPresenter(
                parameters = parameters,
                clusterRecipesUseCase = get(),
                recipeVariantMapper = get(),
                notificationRepository = get(),
                subscriptionAccessChecker = get(),
                presenterParameters = get { parametersOf(activity) },
            )
        }
        factory { (parameters: ServingSizeParams, activity: MvpActivity) ->
            ServingSizePresenter(
                parameters = parameters,
                notificationRepository = get(),
                subscriptionAccessChecker = get(),
                presenterParameters = get { parametersOf(activity) },
            )
        }
        // Unlike the other serving-size presenters, presenterParameters here is built from the
        // view rather than an activity.
        factory { (view: ServingSizeView) ->
            MakeItYourOwnPresenter(
                view = view,
                notificationRepository = get(),
                subscriptionAccessChecker = get(),
                presenterParameters = get { parametersOf(view) },
            )
        }
        // Callers must pass parametersOf(params, activity) in this order.
        factory { (parameters: ServingSizeErrorParams, activity: MvpActivity) ->
            ServingSizeErrorPresenter(
                parameters = parameters,
                presenterParameters = get { parametersOf(activity) },
            )
        }

        // LoadAllRecipesUseCase is reachable only as DownloadedRecipeIdsUseCase. It wraps the same
        // RecipeRepository singleton.
        single<DownloadedRecipeIdsUseCase> { LoadAllRecipesUseCase(get<RecipeRepository>()) }
        single<RecipeCountUseCase> { RecipeCountUseCase(repository = get()) }
        // This uses the same "imageSize" String as RecipeViewModelMapper, so both mappers request
        // images at the same size.
        single { PrivoVelViewModelMapper(get<String>(named("imageSize"))) }
        single<ServingSizeVariantMapper> { ServingSizeVariantMapper() }
        single<CollectionsHomeApi> {
            get<Retrofit>(named("non auth client")).create(CollectionsHomeApi::class.java)
        }
        // No name argument is passed here, so the ScsHomeSource constructor's default value for
        // that parameter applies.
        single<ScsHomeSource>(named("collections scs repository")) {
            ScsHomeSource(
                homeDocumentSource = get(),
                scsSource = {
                    get<CollectionsHomeApi>()
                        .fetchHomeCollections(
                            href = it.links.collections?.href,
                        )
                },
            )
        }
        single<CollectionRepository> {
            CollectionRepositoryImpl(
                scsHome = get(named("collections scs repository")),
            )
        }
        single<CollectionFetchUseCase> {
            CollectionFetchUseCase(
                collectionRepository = get(),
            )
        }
        single<RecipeRatingHomeService> {
            get<Retrofit>(named("non auth client")).create(RecipeRatingHomeService::class.java)
        }
        single<ScsHomeSource>(named("recipe rating scs repository")) {
            ScsHomeSource(
                homeDocumentSource = get(),
                scsSource = {
                    get<RecipeRatingHomeService>()
                        .fetchRatingHome(
                            href = it.links.recipeRating?.href,
                        )
                },
            )
        }

        single<UserRecipeRatingApi> {
            get<Retrofit>(named("auth client")).create(UserRecipeRatingApi::class.java)
        }
        single<RecipeRatingApi> {
            get<Retrofit>(named("non auth client")).create(RecipeRatingApi::class.java)
        }

        // The homeRepository argument resolves the qualified ScsHomeSource, not the
        // Retrofit RecipeRatingHomeService binding.
        single<RecipeRatingRepository> {
            RecipeRatingRepositoryImpl(
                userRecipeRatingApi = get(),
                aggregatedRecipeRatingApi = get(),
                mapper = get(),
                homeRepository = get(named("recipe rating scs repository")),
            )
        }
        single<RecipeDetailUseCase> { RecipeDetailUseCase(recipeRepository = get()) }
        single<RecipeFetchUseCase> { RecipeFetchUseCase(recipeRepository = get()) }
        single<AggregatedRatingMapper> { AggregatedRatingMapper() }
        single<RecipeLabelMapper> { RecipeLabelMapper() }
        single<RateRecipeUseCase> { RateRecipeUseCase(recipeRepository = get()) }
        single<FeatureToggleUseCase> { FeatureToggleUseCase(featureToggleRepository = get()) }
        single<ImageLoader> { ImageLoader(fileLoader = get()) }
        // ShareImageWriter is exposed as FileLoader, and that is the instance ImageLoader
        // receives.
        single<FileLoader> { ShareImageWriter(context = get()) }
        single<SubscriptionAccessChecker> { SubscriptionAccessChecker(isFullSubscriptionUseCase = get(), isActiveSubscriptionUseCase = get()) }
        single<FriendBannerMapper> { FriendBannerMapper(AppModules.resolveAppContext(this)) }
        // Each resolve creates a separate NoteDescriptionState seeded with the passed text.
        // Instances do not share edits.
        factory { (descriptionText: String) ->
            NoteDescriptionState(
                descriptionText = descriptionText,
            )
        }
    }
