/*
 * Wires app objects into a Koin module: named lists of action handlers, lifecycle observers,
 * login, logout and token-refresh handlers, plus the singletons and view-model factories that
 * consume them. Most entries are single definitions, so Koin builds each one lazily at its first
 * resolution and then hands out that same instance everywhere. The same instances therefore turn
 * up in several lists; MessagingRegistration, for example, is a login, logout and token-refresh
 * handler at once. Each ActionRouter, ActionDispatcher and ActionExecutor built here wraps the one
 * shared "action handlers" list. The two view-model definitions are factories that take their
 * arguments from the caller.
 */
package app.di3

import app.action.ActionRouter
import action.ExternalLinkActionHandler
import action.LinkHandler
import analytics.AnalyticsObserverDependencies
import androidx.lifecycle.d_2
import app.AppLinkActionHandler
import app.CustomSchemeActionHandler
import app.R
import auth.AuthContextProvider
import auth.AuthSessionStore
import app.data.bookmark.BookmarkRepository
import cart.CartRepository
import collectiondetail.CollectionDetailArgs
import collectiondetail.CollectionDetailViewModel
import collections.CollectionsCache
import com.evromex.android.presentation.EvromexApplication
import community.CommunityActionHandler
import cooking.CookingActivitiesRepository
import app.history.MelleLiaRepository
import cookinghistorydata.MelleLiaRepositoryImpl
import cookinghistorydata.HistoryMapper
import credentials.CredentialsRepository
import credentials.CredentialsStore
import customerrecipedata.MideVioRepositoryImpl
import customerrecipedata.RecipeSourceConfig
import app.recipes.MideVioRepository
import galtarex.MideVioActionHandler
import database.RecipeDatabase
import datasource.CollectionSourceImpl
import datasource.HistorySourceImpl
import datasource.ImageSizeResolver
import datasource.OfflineRecipeSourceImpl
import datasource.RecipeMapper
import datasource.RecipeSourceImpl
import device.DeviceInfo
import events.EventDispatcher
import events.EventTracker
import execution.ActionExecutor
import formatting.NutritionTextProvider
import history.HistorySource
import homescreen.WidgetSessionObserver
import homescreen.WidgetUpdaterImpl
import legal.LegalStore
import auth.login.LoginHandler
import login.LoginStorage
import mealplan.MealPlanCache
import media.MediaActionHandler
import messaging.MessagingRegistration
import networking.ApplicationInfo
import networking.CredentialsStoreImpl
import networking.HttpClient
import notes.NotesCache
import notifications.RegisterNotificationsUseCase
import notifications.UnregisterNotificationsUseCase
import nutrition.IntakeInfoFormatter
import nutrition.NutritionFormatter
import nutrition.UnitFormatter
import observers.AccountLoginHandler
import observers.AnalyticsObserver
import observers.DeepLinkLifecycleObserver
import observers.ForegroundObserver
import app.recommender.LegalUpdateObserver
import observers.PushLoginHandler
import observers.PushRegistrationObserver
import observers.RemoteConfigObserver
import observers.ScheduledSyncObserver
import observers.StartupSyncObserver
import observers.SyncLifecycleObserver
import offline.OfflineRecipeSource
import onboarding.OnboardingStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import planner.PlannerActionHandler
import preferences.Preferences
import profile.ProfileStorage
import recents.RecentsStore
import recipedetail.RecipeDetailArgs
import recipedetail.RecipeDetailConfig
import recipedetail.RecipeDetailViewModel
import recipes.RecipeActionHandler
import remote.ResponseCache
import repository.CollectionSource
import repository.RecipeSource
import reviews.ReviewsCache
import search.SearchActionHandler
import session.ObserveLoginStateUseCase
import session.ObserveLogoutUseCase
import session.SessionHandler
import session.SessionRefresher
import session.SessionStateProvider
import settings.SettingsActionHandler
import share.ShareActionHandler
import shopping.ShoppingListActionHandler
import shoppingsync.ShoppingSyncCache
import storage.FileCache
import sync.SyncStorage
import system.AndroidDeviceInfo
import tracking.TrackingRegistration
import utils.isTablet
import version.CheckVersionUseCase
import version.GetVersionUseCase
import version.VersionRepository
import versioning.VersionRepositoryImpl
import webview.WebActionHandler
import widget.WidgetUpdater
import app.auth2.FieldConfig
import app.auth2.FieldType
import app.data.mergeLists
import app.events.AnalyticsTracker
import app.events.EventBus
import app.imageupload.ImageUploadRepository
import app.imageupload.impl.ImageUploadRepositoryImpl
import app.imageupload.storage.ImageUploadStore
import app.media.BitmapContentResolverRepository
import app.messaging.EventBusImpl
import app.messaging.EventLogger
import app.messaging.MessagingAnalyticsTracker
import app.messaging.MessagingClient
import app.messaging.impl.MessagingClientImpl
import app.presentation.base.MvpView
import app.profile.ActionDispatcher
import app.recommender.PrivacyPolicyObserver
import app.scs.ScsRepository
import app.storage.SessionStore
import app.usecases.AuthService
import app.usecases.impl.AuthServiceImpl
import org.koin.core.parameter.parametersOf
import retrofit2.Retrofit

/**
 * The rest of app.di3's appModule (AppModule2.kt): definitions whose classes no file of the
 * project declares yet (handlers, observers, view models and stores of other versions). It stays
 * out of the build until they exist; each definition moves back into appModule as its classes
 * come in.
 */
val appModulePending: Module = module {
    // The one handler list shared by every ActionRouter and by the ActionDispatcher built in this
    // module. The list is mutable and single, so any change made through one holder is seen by all
    // the others.
    single(named("action handlers")) {
        // Entries keep the order given here; each handler is resolved by its type, so its own
        // definition must exist when this list is first resolved.
        mutableListOf<ActionRouter.Handler>(
            get<WebActionHandler>(),
            get<SearchActionHandler>(),
            get<ShoppingListActionHandler>(),
            get<CommunityActionHandler>(),
            get<CustomSchemeActionHandler>(),
            get<AppLinkActionHandler>(),
            get<MideVioActionHandler>(),
            get<ShareActionHandler>(),
            get<RecipeActionHandler>(),
            get<MediaActionHandler>(),
            get<ExternalLinkActionHandler>(),
            get<SettingsActionHandler>(),
            get<PlannerActionHandler>(),
        )
    }
    single(named("default lifecycle observers")) {
        listOf<d_2>(
            get<DeepLinkLifecycleObserver>(),
            get<RemoteConfigObserver>(),
            get<PushRegistrationObserver>(),
            get<LegalUpdateObserver>(),
            get<StartupSyncObserver>(),
            get<ForegroundObserver>(),
            get<AnalyticsObserver>(),
            get<SyncLifecycleObserver>(),
            get<WidgetSessionObserver>(),
            get<ScheduledSyncObserver>(),
        )
    }
    // Host and path are read from string resources once, at first resolution, and kept for the
    // singleton's lifetime.
    single {
        AppLinkActionHandler(
            androidContext().getString(R.string.app_link_host),
            androidContext().getString(R.string.app_link_path),
            get(),
        )
    }
    // Resolving LinkHandler returns the same AppLinkActionHandler instance that sits in the action
    // handler list, not a second one.
    single<LinkHandler> { get<AppLinkActionHandler>() }
    // The third argument is the value registered under the "uri custom scheme" qualifier; the
    // others are resolved by type.
    single { CustomSchemeActionHandler(get(), get(), get(named("uri custom scheme")), get()) }
    single { MessagingRegistration(get()) }
    single { TrackingRegistration(get(), get()) }
    // This single instance is a lifecycle observer, a login handler and a logout handler at once.
    single { WidgetSessionObserver(androidContext(), get(), get(), get()) }
    single(named("default login handlers")) {
        listOf<LoginHandler>(
            get<MessagingRegistration>(),
            get<TrackingRegistration>(),
            get<PushLoginHandler>(),
            get<SessionHandler>(),
            get<AccountLoginHandler>(),
            get<WidgetSessionObserver>(),
        )
    }
    // No element type is given, so Kotlin infers it from the entries. The two HttpClient entries
    // are told apart only by their qualifiers.
    single(named("logout handlers")) {
        listOf(
            get<CartRepository>(),
            get<MealPlanCache>(),
            get<RecipeDatabase>(),
            get<ShoppingSyncCache>(),
            get<RecentsStore>(),
            get<ReviewsCache>(),
            get<NotesCache>(),
            get<CollectionsCache>(),
            get<OnboardingStore>(),
            get<LoginStorage>(),
            get<ProfileStorage>(),
            get<BookmarkRepository>(),
            get<Preferences>(),
            get<MessagingRegistration>(),
            get<TrackingRegistration>(),
            get<PushRegistrationObserver>(),
            get<AnalyticsObserver>(),
            get<HttpClient>(named("auth client")),
            get<HttpClient>(named("non auth client")),
            get<SyncStorage>(),
            get<SessionHandler>(),
            get<WidgetSessionObserver>(),
            get<LegalStore>(),
            get<FileCache>(),
            get<CookingActivitiesRepository>(),
            get<ResponseCache>(),
        )
    }
    // The same registration singletons that appear in the login and logout lists.
    single(named("token refresh handlers")) {
        listOf(
            get<MessagingRegistration>(),
            get<TrackingRegistration>(),
        )
    }
    // The cast throws ClassCastException at first resolution if the application context is not a
    // EvromexApplication.
    single<ApplicationInfo> { androidContext().applicationContext as EvromexApplication }
    // Each observer builds its own ActionRouter, but both routers wrap the one shared handler
    // list.
    single { DeepLinkLifecycleObserver(ActionRouter(get(named("action handlers")), androidContext()), get()) }
    single { LegalUpdateObserver(ActionRouter(get(named("action handlers")), androidContext()), get(), get()) }
    // Takes five dependencies, each resolved by type.
    single { AccountLoginHandler(get(), get(), get(), get(), get()) }
    single { AuthSessionStore(get(), get()) }
    single { ObserveLoginStateUseCase(get()) }
    single { ObserveLogoutUseCase(get()) }
    single { RemoteConfigObserver(get()) }
    single { CredentialsRepository(get()) }
    // Consumers that ask for the CredentialsStore interface get CredentialsStoreImpl.
    single<CredentialsStore> { CredentialsStoreImpl(get()) }
    single { StartupSyncObserver(get()) }
    single { ForegroundObserver(get(), get(), get()) }
    single { RegisterNotificationsUseCase(get()) }
    single { UnregisterNotificationsUseCase(get()) }
    single { PushRegistrationObserver(get(), get()) }
    single { PushLoginHandler(get(), get()) }
    single { SyncLifecycleObserver(get(), get()) }
    single { ScheduledSyncObserver(get(), get()) }
    // The version name is the String registered under "default version name";
    // DebugSettingsPresenter reads the same qualifier.
    single<VersionRepository> { VersionRepositoryImpl(get(), get(named("default version name"))) }
    single { GetVersionUseCase(get()) }
    single { CheckVersionUseCase(get()) }
    // The image size and the tablet check are both taken once, at first resolution. Later
    // configuration changes do not update this singleton.
    single { RecipeDetailConfig(get(named("imageSize")), androidContext().isTablet()) }
    // A factory, so every resolution builds a new view model. The caller must pass a
    // RecipeDetailArgs as the first parameter, because the destructured args come from the
    // caller's parameters.
    factory { (args: RecipeDetailArgs) ->
        RecipeDetailViewModel(
            args,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            run {
                // A new router and executor for each view model; only the handler list and the
                // singletons inside it are shared.
                val actionRouter = ActionRouter(get(named("action handlers")), androidContext())
                // Resolved in this order on purpose; the constructor takes them differently.
                val eventDispatcher = get<EventDispatcher>()
                val credentialsRepository = get<CredentialsRepository>()
                val eventTracker = get<EventTracker>()
                // Arguments go in as router, credentials, dispatcher and tracker, which is not the
                // order they were resolved in above.
                ActionExecutor(actionRouter, credentialsRepository, eventDispatcher, eventTracker)
            },
        )
    }
    // Same executor wiring as the recipe detail factory, but the view model takes only the args,
    // one resolved dependency and the executor.
    factory { (args: CollectionDetailArgs) ->
        CollectionDetailViewModel(
            args,
            get(),
            run {
                // A fresh ActionRouter over the shared handler list, built for this view model
                // alone.
                val actionRouter = ActionRouter(get(named("action handlers")), androidContext())
                // Resolved in this order on purpose; the constructor takes them differently.
                val eventDispatcher = get<EventDispatcher>()
                val credentialsRepository = get<CredentialsRepository>()
                val eventTracker = get<EventTracker>()
                // Argument order matches the recipe detail executor.
                ActionExecutor(actionRouter, credentialsRepository, eventDispatcher, eventTracker)
            },
        )
    }
    // Each of these source and repository definitions binds an interface to an implementation, so
    // consumers resolve them by the interface type.
    single<RecipeSource> { RecipeSourceImpl(get(), get(), get()) }
    single<MideVioRepository> { MideVioRepositoryImpl(get(), get()) }
    single<MelleLiaRepository> { MelleLiaRepositoryImpl(get(), get()) }
    single<CollectionSource> { CollectionSourceImpl(get(), get(), get()) }
    single { RecipeMapper(get(), get()) }
    single<HistorySource> { HistorySourceImpl(get(), get()) }
    // The image size comes from the "imageSize" qualifier, the same value RecipeDetailConfig
    // reads.
    single { ImageSizeResolver(androidContext(), get(), get(named("imageSize"))) }
    // A plain String singleton, kept under its own qualifier so that resolving String by type
    // alone does not pick it up.
    single(named("customer recipe recipe source value")) { "CUSTOMER" }
    // Receives the string registered just above.
    single { RecipeSourceConfig(get(named("customer recipe recipe source value"))) }
    single { HistoryMapper() }
    single { AnalyticsObserver(androidContext(), get(), get(), get(), get(), get()) }
    single { AuthContextProvider(androidContext()) }
    single<OfflineRecipeSource> { OfflineRecipeSourceImpl(get()) }
    single { SessionRefresher(get(), get()) }
    single { SessionStateProvider(get()) }
    single { NutritionFormatter() }
    single { NutritionTextProvider(androidContext(), get()) }
    // The format comes from the String registered under "rmi info text format".
    single { IntakeInfoFormatter(get(named("rmi info text format"))) }
    single { UnitFormatter() }
    single<WidgetUpdater> { WidgetUpdaterImpl(androidContext(), get()) }
    single<DeviceInfo> { AndroidDeviceInfo(androidContext()) }



    // Consumers that ask for EventBus get EventBusImpl.
    single<EventBus> {
        EventBusImpl(get())
    }

    single<MessagingClient> {
        // The app id is read from resources once, at first resolution.
        MessagingClientImpl(androidContext(), androidContext().getString(R.string.app_id))
    }

    single {
        EventLogger(get())
    }

    // Consumers that ask for AnalyticsTracker get MessagingAnalyticsTracker.
    single<AnalyticsTracker> {
        MessagingAnalyticsTracker(get())
    }

    // Default observers followed by the flavor-specific ones
    single(named("application lifecycle observers")) {
        // Both lists are looked up as List<Any>. Koin keys definitions on the erased class plus
        // the qualifier, so a list declared with another element type still matches.
        mergeLists(
            get<List<Any>>(named("default lifecycle observers")),
            get<List<Any>>(named("flavor lifecycle observers")),
        )
    }

    // Declared after the merge above uses it; Koin resolves lazily, so the order of declarations
    // in the module does not matter.
    single(named("flavor lifecycle observers")) {
        listOf(get<PrivacyPolicyObserver>())
    }

    // Uses an ActionDispatcher over the shared handler list, where the other observers use an
    // ActionRouter.
    single {
        PrivacyPolicyObserver(
            ActionDispatcher(
                get(named("action handlers")),
                androidContext(),
            ),
            get(),
            get(),
        )
    }

    // An alias: it returns the very list instance held under "default login handlers".
    single(named("login handlers")) {
        get<List<Any>>(named("default login handlers"))
    }

    // The four dependencies are resolved into locals first, then passed as api, store, scs
    // repository and bitmap resolver.
    single<ImageUploadRepository> {
        val imageUploadApi = get<ImageUploadApi>()
        val imageUploadStore = get<ImageUploadStore>()
        val bitmapContentResolver = get<BitmapContentResolverRepository>()
        // The qualified ScsRepository; an unqualified one would not match this definition.
        val scsRepository = get<ScsRepository>(named("customer recipes scs repository"))
        ImageUploadRepositoryImpl(
            imageUploadApi,
            imageUploadStore,
            scsRepository,
            bitmapContentResolver,
        )
    }

    // Consumers that ask for AuthService get AuthServiceImpl.
    single<AuthService> {
        AuthServiceImpl(get())
    }

    // A single SessionStore, created with no dependencies and shared by every consumer.
    single {
        SessionStore()
    }

    // The phone number hint is read from resources once, at first resolution.
    single {
        FieldConfig(FieldType.PHONE_NUMBER, androidContext().getString(R.string.phone_number_hint))
    }
}
