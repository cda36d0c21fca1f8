/*
 * Wires the recipe feature into Koin: `single` definitions give one shared, lazily built instance
 * of each mapper, API proxy, repository and use case, and `factory` definitions build a new
 * presenter, view model or state object on every resolve. Data flows up from two Retrofit clients
 * picked by qualifier, through qualified `ScsHomeSource` instances that read one link from the
 * home document, into repositories, then use cases, then the presenters. Presenters receive their
 * view and activity through `parametersOf` and pass them on to the definitions they resolve.
 */
package recipe.presentation

import android.content.Context
import app.auth.subscription.LoadOwnedRecipesUseCase
import app.auth.subscription.RecipeAccessUseCase
import app.home.api2.RecipeHomeApi
import app.home.api3.CollectionsHomeApi
import app.home.notes.RecipeNotesHomeApi
import app.rating.RatingPresenter
import rating.AppRatingPresenter
import rating.AppRatingView
import app.rating.RatingView
import app.rating.remote.RecipeRatingHomeService
import app.rating2.MisaVanRepository
import app.rating2.RatingCountUseCase
import app.misavan.MisaVanRepositoryImpl
import app.recipe.ClusterRecipesUseCase
import app.recipe.FeatureToggleUseCase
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
import app.file.loading.FileLoader
import app.file.loading.ImageLoader
import app.share.ShareImageWriter
import app.sharing.RecipeSharePresenter
import app.sharing.RecipeShareView
import app.sharing.ShareRecipeDelegate
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.recipe.LoadAllRecipesUseCase
import app.data.config.DownloadedRecipeIdsUseCase
import app.recipe.download.RecipeVariantMapper as RecipeVariantDtoMapper
import app.recipe.rating.presentation.AggregatedRecipeRatingViewModelMapper
import app.recipe.link.ZalreVikAvailableUseCase
import app.community.CommunityCommentsUseCase
import app.data.monitoring.RecipeMonitoringUseCase
import deeplink.LinkResolver
import recipes.RecipeImportPrivilegeUseCase
import recipes.RecipeLinkResolver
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
import app.recipe.rating.RecipeFetcher
import privovel.presentation.PrivoVelViewModelMapper
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import notes.composable.NoteDescriptionState
import org.koin.android.ext.koin.androidContext
import servingsize.error.ServingSizeErrorContract
import servingsize.error.ServingSizeErrorPresenter
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import servingsize.ServingSizeVariantMapper

/**
 * Each unqualified `get()` is matched by the type the constructor parameter expects, so a
 * parameter typed as an interface receives whichever implementation is bound to that interface
 * here.
 */
val appModule =
    module {
        single {
            RecipeFlowLoader(repository = get())
        }
        single {
            RecipeAccessUseCase(loadIsActiveSubscriptionUseCase = get(), loadOwnedRecipesUseCase = get())
        }
        // Binding with an explicit type means consumers must request `RecipeMapper` itself. A
        // supertype request would not match this definition.
        single<RecipeMapper> {
            RecipeMapper()
        }
        // The alias is the imported download-layer mapper, which is a different class from the
        // unqualified `RecipeVariantMapper` bound further down. The two are resolved separately by
        // their types.
        single<RecipeVariantDtoMapper> {
            RecipeVariantDtoMapper()
        }
        single {
            ClusterRecipesUseCase(recipeRepository = get())
        }

        // Anything asking for `RecipeFetcher` receives this `RecipeLoader`. A request for
        // `RecipeLoader` itself finds no definition by that type.
        single<RecipeFetcher> {
            RecipeLoader(loadRecipeUseCase = get())
        }

        // These use cases are singles around a repository that is itself a single, so every
        // consumer shares one instance of both.
        single<RecipeSingleUseCase>{ RecipeSingleUseCase(repository = get()) }
        single<RecipeNoteCreator>{ RecipeNoteCreator(repository = get()) }
        single<RecipeNoteUpdater>{ RecipeNoteUpdater(repository = get()) }
        single<RecipeCompletableUseCase> { RecipeCompletableUseCase(repository = get()) }
        single<RepositoryStatusUseCase> { RepositoryStatusUseCase(repository = get()) }
        single<RecipeFlowUseCase> { RecipeFlowUseCase(repository = get()) }

        // Retrofit's `create` builds a proxy for the interface, and `single` keeps that one proxy.
        // The recipe and note APIs use the "auth client" Retrofit, while the home APIs use the
        // "non auth client" one.
        single<RecipeApi> { get<Retrofit>(named("auth client")).create(RecipeApi::class.java) }
        single<RecipeHomeApi> { get<Retrofit>(named("non auth client")).create(RecipeHomeApi::class.java) }
        single<RecipeNoteApi> { get<Retrofit>(named("auth client")).create(RecipeNoteApi::class.java) }
        single<RecipeNotesHomeApi> {
            get<Retrofit>(named("non auth client")).create(RecipeNotesHomeApi::class.java)
        }
        // The qualifier is how repositories pick this source out of the several `ScsHomeSource`
        // definitions. The lambda receives the home document DTO and loads the recipe-details
        // link. Because of `!!`, it throws a NullPointerException when that link is absent at the
        // time the lambda runs.
        single<ScsHomeSource>(named("recipe scs repository")) {
            ScsHomeSource(
                get<HomeDocumentSource>(),
                { dto -> get<RecipeHomeApi>().getHome(dto.links.recipeDetails!!.href) },
                "recipe",
            )
        }
        // The rating home service is built on the non-auth client and is called by the rating
        // source further down.
        single<RecipeRatingHomeService> {
            get<Retrofit>(named("non auth client")).create(RecipeRatingHomeService::class.java)
        }
        // Unlike the recipe source, the safe call here passes a null href to `getHome` when the
        // document has no notes link, instead of throwing.
        single<ScsHomeSource>(named("recipe notes scs repository")) {
            ScsHomeSource(
                get<HomeDocumentSource>(),
                { dto -> get<RecipeNotesHomeApi>().getHome(dto.links.recipeNotes?.href) },
                "recipe-notes",
            )
        }

        // Only the home source needs a qualifier, because an unqualified `get()` does not match
        // definitions declared with `named`. The remaining arguments are resolved by type.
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

        // Notes are read through the notes-specific home source and the `RecipeNoteApi` proxy on
        // the auth client.
        single<RecipeNotesRepository> {
            RecipeNoteRepositoryImpl(
                api = get(),
                recipeNotesHomeRepository = get(named("recipe notes scs repository")),
                mapper = get(),
            )
        }

        single<RecipeNoteMapper> { RecipeNoteMapper() }
        // The database-backed data source receives both mapper directions defined just below, one
        // from domain to database model and one back.
        single<RecipeDetailsDataSource> {
            RecipeDetailsRepository(
                realmProvider = get(),
                mapRecipeToRecipeDetailsDb = get(),
                mapRecipeDbToRecipeDetails = get(),
            )
        }
        single<RecipeDbToDetailsMapper> { RecipeDetailsDbMapper() }
        single<RecipeDetailsToDbMapper> { RecipeDetailsToDbMapperImpl() }


        // The image size string comes from a definition qualified "imageSize". `androidContext()`
        // throws if Koin was started without an Android context.
        single<RecipeViewModelMapper> { RecipeViewModelMapper(
            get<String>(named("imageSize")),
            get<Context>().resources,
            androidContext(),
            tmVersionToDevicesAndAccessoriesMapper = get()
        ) }

        // One shared handler is built from the registered `Context`.
        single { NoBreakTagHandler(get<Context>()) }
        // This builds a new presenter on every resolve. Callers must supply the view through
        // parametersOf.
        factory { (view: RecipeDetailsView) ->
            RecipeDetailsPresenter(
                view = view,
                loadRecipeUseCase = get(),
                isRecipePreviewUseCase = get(),
                checkRecipeBookmarkUseCase = get(),
                incrementMisaVanCountUseCase = get(),
                markRecipeAsRecentlyViewedUseCase = get(),
                recipeViewModelMapper = get(),
                loadPrivoVelUseCase = get(),
                privoVelViewModelMapper = get(),
                loadCollectionDetailUseCase = get(),
                buildRecipeSharingUrlUseCase = get(),
                loadUserRatingUseCase = get(),
                loadAggregatedRecipeRatingUseCase = get(),
                aggregatedRecipeRatingViewModelMapper = get(),
                saveRecipeUserRatingUseCase = get(),
                isRecipeVariantsEnabledUseCase = get(),
                isZalreVikAvailableUseCase = get(),
                checkSubscriptionUseCase = get(),
                isGaltaRexImportAllowedUseCase = get(),
                loadCommunityCommentsCountUseCase = get(),
                loadRecipeNotesUseCase = get(),
                loadRecipeVariantsUseCase = get(),
                mvpPresenterParams = get { parametersOf(view) },
                variantsToServingSizeViewModelMapper = get(),
                saveRecipeNoteUseCase = get(),
                updateRecipeNoteUseCase = get(),
                deleteRecipeNoteUseCase = get(),
                isFullSubscriptionUseCase = get(),
                isTorveTorEnabledUseCase = get(),
                isRecipeNotesEnabledUseCase = get(),
                sendRecipeHandoverCommandToConnectedDevicesUseCase = get(),
                onRecipeActionImpl = get { parametersOf(view, view as? Context) },
                shareRecipeDelegateImpl = get { parametersOf(view, view) },
            )
        }
        // Each positional `get()` in these definitions is resolved by the type of the constructor
        // parameter in that position.
        single { LoadOwnedRecipesUseCase(get()) }
        single { AggregatedRecipeRatingViewModelMapper() }
        single { RecipeVariantMapper() }
        single { ZalreVikAvailableUseCase(get()) }
        single { RecipeLinkResolver(get(), get()) }
        single { LinkResolver(get()) }
        single { RecipeImportPrivilegeUseCase(get()) }
        single { CommunityCommentsUseCase(get(), get()) }
        single { RecipeMonitoringUseCase(get()) }

        // `DownloadedRecipeIdsUseCase` is served by `LoadAllRecipesUseCase` over the same
        // `RecipeDownloadRepository` single that is bound to `RecipeRepository`.
        single<DownloadedRecipeIdsUseCase> { LoadAllRecipesUseCase(get<RecipeRepository>()) }
        single<ImageLoader> { ImageLoader(repository = get()) }
        // Consumers asking for a `FileLoader` receive the share image writer, built with the
        // resolved `Context`.
        single<FileLoader> { ShareImageWriter(context = get()) }
        // The recipe screen (an MvpActivity) is both the share view and the host of the share's
        // subscriptions.
        factory<ShareRecipeDelegate> { (view: RecipeShareView, activity: MvpActivity) ->
            RecipeSharePresenter(view, get(), activity)
        }
        // Counts recipes through the shared `RecipeRepository`.
        single<RecipeCountUseCase> { RecipeCountUseCase(recipeRepository = get()) }
        // This mapper uses the same "imageSize" qualified string as `RecipeViewModelMapper`.
        single { PrivoVelViewModelMapper(get<String>(named("imageSize"))) }
        single<ServingSizeVariantMapper> { ServingSizeVariantMapper() }
        // The collections API proxy is built on the non-auth client.
        single<CollectionsHomeApi> {
            get<Retrofit>(named("non auth client")).create(CollectionsHomeApi::class.java)
        }
        // Only two named arguments are passed, so the constructor's third parameter, which the
        // positional calls above supply as a string, takes its default value here. The `!!` throws
        // when the home document has no collections link.
        single<ScsHomeSource>(named("collections scs repository")) {
            ScsHomeSource(
                rootHomeRepository = get(),
                scsApi = {
                    get<CollectionsHomeApi>()
                        .fetchHomeCollections(
                            homeUrl = it.links.collections!!.href,
                        )
                },
            )
        }
        // The repository reads collections through the "collections scs repository" source. The
        // use case below wraps that repository.
        single<CollectionRepository> {
            CollectionRepositoryImpl(
                homeRepository = get(named("collections scs repository")),
            )
        }
        single<CollectionFetchUseCase> {
            CollectionFetchUseCase(
                repository = get(),
            )
        }
        // The same non-auth rating service is created here as well.
        single<RecipeRatingHomeService> {
            get<Retrofit>(named("non auth client")).create(RecipeRatingHomeService::class.java)
        }
        // This source calls the rating service with the rating link from the home document. It
        // throws if `recipeRating` is null.
        single<ScsHomeSource>(named("recipe rating scs repository")) {
            ScsHomeSource(
                rootHomeRepository = get(),
                scsApi = {
                    get<RecipeRatingHomeService>()
                        .fetchRatingHome(
                            homeUrl = it.links.recipeRating!!.href,
                        )
                },
            )
        }

        // A user's own ratings go through the auth client, while aggregated ratings use the
        // non-auth client.
        single<UserRecipeRatingApi> {
            get<Retrofit>(named("auth client")).create(UserRecipeRatingApi::class.java)
        }
        single<RecipeRatingApi> {
            get<Retrofit>(named("non auth client")).create(RecipeRatingApi::class.java)
        }

        // The homeRepository argument resolves the qualified ScsHomeSource, not the
        // Retrofit RecipeRatingHomeService binding.
        single<RecipeRatingRepository> {
            // The two API arguments are told apart by their distinct interface types. The mapper
            // is resolved by its parameter type.
            RecipeRatingRepositoryImpl(
                userRecipeRatingApi = get(),
                aggregatedRecipeRatingApi = get(),
                mapper = get(),
                homeRepository = get(named("recipe rating scs repository")),
            )
        }
        // These remaining use cases are thin singles. Each is resolved by type from the repository
        // it wraps.
        single<RecipeDetailUseCase> { RecipeDetailUseCase(repository = get()) }
        single<RecipeFetchUseCase> { RecipeFetchUseCase(repository = get()) }
        single<AggregatedRatingMapper> { AggregatedRatingMapper() }
        single<RateRecipeUseCase> { RateRecipeUseCase(ratingRepository = get()) }
        single<FeatureToggleUseCase> { FeatureToggleUseCase(featureToggleRepository = get()) }
        // Combines the full-subscription check and the active-subscription check into one checker.
        single<SubscriptionAccessChecker> { SubscriptionAccessChecker(isFullSubscriptionUseCase = get(), isActiveSubscriptionUseCase = get()) }
        // Built with the application context from `androidContext()`.
        single<FriendBannerMapper> { FriendBannerMapper(androidContext()) }
        // Backed by the key-value repository resolved by type.
        single<MisaVanRepository> { MisaVanRepositoryImpl(keyValueRepository = get()) }
        // Reads its count from the repository resolved by type, shared as a single.
        single { RatingCountUseCase(repository = get()) }
        // The caller must pass exactly one `RatingView` through `parametersOf`. The same view is
        // forwarded to the `mvpPresenterParams` definition so the presenter parameters are built
        // for that view.
        factory { (view: RatingView) ->
            RatingPresenter(view, setRatingAsIrrelevantUseCase = get(), mvpPresenterParams = get { parametersOf(view) })
        }
        // The app-rating screen (AppRatingActivity) passes itself as its view.
        factory { (view: AppRatingView) -> AppRatingPresenter(view, get(), mvpPresenterParams = get { parametersOf(view) }) }
        // The serving-size error screen passes itself (its view) and its activity, in that order.
        factory { (view: ServingSizeErrorContract, _: MvpActivity) ->
            ServingSizeErrorPresenter(view, mvpPresenterParams = get { parametersOf(view) })
        }
        // Each resolve creates a separate NoteDescriptionState seeded with the passed text (null
        // when the recipe has no note yet). Instances do not share edits.
        factory { (descriptionText: String?) ->
            NoteDescriptionState(
                descriptionText = descriptionText,
            )
        }
        // `factory` gives each screen its own view model instead of a shared instance.
        factory {
            app.detail.DetailViewModel(
                loadTMCompatibilityLinkIdentifierUseCase = get(),
            )
        }
        // A new limit use case is created on every resolve, unlike the singles above.
        factory { RecipeLimitUseCase(loadMideVioPrivilegesUseCase = get()) }
        // The detail screen saves each opened recipe among the recently viewed ones.
        single<app.data.config.RecentlyViewedSaving> {
            // The maximum number of recently viewed items is read from an integer resource when
            // this single is first created.
            privovel.usecase.RecentlyViewedSaver(
                get(),
                androidContext().resources.getInteger(com.garrorio.evromex.R.integer.recently_viewed_items_limit),
            )
        }
        // Requests for the `HasMideVioImportPrivilegeUseCase` interface receive this
        // implementation, which relies on the privileges use case.
        single<recipes.HasMideVioImportPrivilegeUseCase> { MideVioImportPrivilegeUseCase(loadMideVioPrivilegesUseCase = get()) }
        // The scaling explanation passes itself (its view).
        factory { (view: app.galtarex.ServingSizeView) ->
            app.galtarex.MakeItYourOwnPresenter(
                checkSubscriptionUseCase = get(),
                isMideVioLimitReachedUseCase = get(),
                view = view,
                mvpPresenterParams = get { parametersOf(view) },
            )
        }
        // The serving-size options screen's fragments (its own presenter is uiModule's DefaultPresenter);
        // each fragment passes itself (its view) and its activity, in that order.
        factory { (view: app.galtarex.SignInView, activity: android.app.Activity) ->
            app.galtarex.ServingSizePresenter(
                view = view,
                isMideVioLimitReachedUseCase = get(),
                checkSubscriptionUseCase = get(),
                mvpPresenterParams = get { parametersOf(activity) },
            )
        }
        // Koin destructures parameters by position, so callers pass the view first and the
        // activity second. The presenter parameters are built from the activity, not the view.
        factory { (view: servingsize.ServingSizeView, activity: android.app.Activity) ->
            servingsize.ServingSizeViewModel(
                view = view,
                clusterRecipesUseCase = get(),
                recipeVariantMapper = get(),
                subscriptionAccessChecker = get(),
                presenterParameters = get { parametersOf(activity) },
            )
        }
        // The compatible versions screen passes itself (its view).
        factory { (view: base.TmCompatibleVersionsView) -> presenter.TmCompatiblePresenter(view, get { parametersOf(view) }) }
    }
