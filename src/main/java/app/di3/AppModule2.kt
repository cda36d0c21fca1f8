package app.di3

import app.R
import app.action.DeepLinkActionHandler
import app.data.monitoring.Clock
import app.data.monitoring.impl.SystemClock
import app.di4.ActionDispatcher
import app.listener.KeyValueListener
import app.privacypolicy.PrivacyPolicyStatusSource
import app.privacypolicy2.AppFlowParams
import app.privacypolicy2.PrivacyPolicySplashPresenter
import app.presentation.base.MvpView
import auth.AuthPresenter
import app.profile.SessionHandler
import app.usecases.SetPrivacyPolicyUpdateSeenUseCaseImpl
import app.profile.PrivacyPolicyRepository
import app.home.links.ProfileLorneTroService
import app.network3.EvromexWebApi
import app.upload.ImageUploadApi
import com.evromex.android.foundation.data.profile.ProfileRepositoryImpl
import com.evromex.android.foundation.domain.profile.ProfileRepository
import network.home.ScsHomeSource
import retrofit2.Retrofit
import privovex.CheckAccessTokenValidUseCase
import privovex.FirstAppRunRepository
import privovex.RepositoryCompletableUseCase
import privovex.RepositoryListUseCase
import app.presenter.ResetTrackingUseCase
import app.presenter.SetTrackingUseCase
import app.presenter.TrackingPromptUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule: Module = module {
    // Each string is read once, on first resolution, and kept for the process lifetime; a later
    // locale or configuration change does not refresh it.
    // The system property points the app at another backend, such as the stand-in of stubs/backend.
    single(named("default base url")) { System.getProperty("evromex.base.url") ?: androidContext().resources.getString(R.string.default_base_url) }
    single(named("prod base url")) { androidContext().resources.getString(R.string.prod_base_url) }
    single(named("demo base url")) { androidContext().resources.getString(R.string.demo_base_url) }
    single(named("integration base url")) { androidContext().resources.getString(R.string.integration_base_url) }
    single(named("explore deeplink")) { androidContext().resources.getString(R.string.explore_deeplink) }
    single(named("internal url deeplink")) { androidContext().resources.getString(R.string.internal_url_deeplink) }
    single(named("created recipe deeplink")) { androidContext().resources.getString(R.string.created_recipe_deeplink) }
    single(named("my profile deeplink")) { androidContext().resources.getString(R.string.my_profile_deeplink) }
    single(named("uri custom scheme")) { androidContext().resources.getString(R.string.uri_custom_scheme) }
    single(named("rmi info text format")) { androidContext().resources.getString(R.string.rmi_info_text_format) }
    single(named("manage subscription url")) { androidContext().resources.getString(R.string.manage_subscription_url) }
    single(named("default version name")) { "26.4.0" }
    // The start path's use cases (LaunchPresenter, OnboardingPresenter).
    single<CheckAccessTokenValidUseCase> { FirstAppRunRepository(get()) }
    factory { RepositoryListUseCase(get()) }
    factory { RepositoryCompletableUseCase(get()) }
    // The tracking use cases of the app tour's consent sheet (on webViewModule's ScreenPresenter).
    factory { TrackingPromptUseCase(get(), true) }
    factory { SetTrackingUseCase(get()) }
    factory { ResetTrackingUseCase(get()) }
    // The stores that a logout (LogoutUseCase) clears: first the login repository (the first
    // commit's LoginStorage and SessionHandler: its logout removes the Android account and its
    // token), so that the handlers after it (the widgets' refresh) find the session ended, then
    // every store bound as a KeyValueListener. The repository is looked up when a logout runs: it
    // is built on the sign-in client, whose authenticator takes the logout over this list. The
    // first commit's list (AppModule2Pending.kt) names other stores that no file declares yet.
    single(named("logout handlers")) {
        val session = object : KeyValueListener {
            override fun clear() = get<login.LoginRepository>().logout()
        }
        listOf(session) + getAll<KeyValueListener>()
    }
    // The handlers run after each token refresh: every one bound as a SignInView. The first
    // commit's list (AppModule2Pending.kt) names registrations that no file declares yet.
    single(named("token refresh handlers")) { getAll<repository.SignInView>() }
    single<PrivacyPolicyRepository> { PrivacyPolicyStatusSource(get()) }
    factory<SessionHandler> { SetPrivacyPolicyUpdateSeenUseCaseImpl(get()) }
    // Factory, so each screen gets its own presenter. The view is forwarded to the last dependency
    // so it binds to the same view.
    factory { (view: AppFlowParams) ->
        PrivacyPolicySplashPresenter(
            view,
            get(),
            get(),
            get { parametersOf(view) },
            get(),
            get(),
        )
    }
    // The WeChat SDK's callback entry (WXEntryActivity): same pattern as the splash presenter, the
    // view passed in is also handed to the last dependency.
    factory { (view: MvpView) ->
        AuthPresenter(
            view,
            get(),
            get(),
            get { parametersOf(view) },
        )
    }
    // The profile document, reached through the root document's profile link, and the profile
    // service behind it (the password reset and the privacy policy text without a session, the
    // legal-agreement updates and the user's own address with it).
    single<ProfileLorneTroService> { get<Retrofit>(named("non auth client")).create(ProfileLorneTroService::class.java) }
    single(named("profile scs repository")) {
        ScsHomeSource(get(), { get<ProfileLorneTroService>().fetchHome(it.links.profile?.href.orEmpty()) }, "profile")
    }
    single<ProfileRepository> {
        ProfileRepositoryImpl(
            get(named("profile scs repository")),
            get<Retrofit>(named("non auth client")).create(EvromexWebApi::class.java),
            get<Retrofit>(named("auth client")).create(EvromexWebApi::class.java),
            get()
        )
    }
    // The device-monitoring service (rmi): its server setting, push-token registration through the
    // rmi-config document, monitoring session and clocks; and the use cases on it.
    single<Clock> {
        SystemClock()
    }
    single<landara.api.LandaRaHomeApi> { get<Retrofit>(named("non auth client")).create(landara.api.LandaRaHomeApi::class.java) }
    single(named("rmi config scs repository")) {
        ScsHomeSource(get(), { get<landara.api.LandaRaHomeApi>().fetchLorneTro(it.links.rmiConfig?.href.orEmpty()) }, "rmi config")
    }
    factory { app.environment.LandaRaServerUseCase(get()) }
    factory { app.environment.StoredSettingsProvider(get()) }
    factory { app.environment.RemoteConfigProvider(get()) }
    factory { app.usecase.engagement.MonitoringConfigUseCase(get()) }
    factory { app.usecase.engagement.MonitoringActionUseCase(get()) }
    factory { app.usecase.engagement.MonitoringCacheUseCase(get()) }
    factory { app.data.monitoring.MonitoringDataClearUseCase(get()) }
    // This binds the resource id as an Int, not the array contents; callers must load the array
    // themselves.
    single(named("whats new resource array")) { R.array.whats_new }
    single<ImageUploadApi> {
        // Uploads use the Retrofit bound as "auth client", not an unqualified one.
        get<Retrofit>(named("auth client")).create(ImageUploadApi::class.java)
    }
    // The handlers that each ActionDispatcher hands an action to, one a line: the project's
    // ActionDispatcher.ActionHandlers, each joining as it comes into the build.
    // The Play Store addresses of this package, for the update and rating actions.
    single {
        app.action.ActionRouter(
            "market://details?id=com.garrorio.evromex",
            "https://play.google.com/store/apps/details?id=com.garrorio.evromex",
            get()
        )
    }
    // One mutable list serves every ActionDispatcher, so a change to it is seen by all of them.
    single(named("action handlers")) {
        mutableListOf<ActionDispatcher.ActionHandler>(
            get<DeepLinkActionHandler>(),
            get<app.action.ActionRouter>(),
            app.sync.broadcast.SyncBroadcastHandler(get()),
            get<app.di.SyncBroadcastHandler>(),
            app.di4.PushTokenSyncActionHandler(get()),
            app.shoppinglist.ShoppingListSyncReceiver(get(), get()),
            get<app.evromex.collection.CollectionActionHandler>(),
            get<search.SearchBroadcastHandler>(),
            get<app.notifications.NotificationActionHandler>(),
            galtarex.MideVioActionHandler(get()),
            app.di2.BroadcastActionHandler(get()),
            get<locale.selection.SelectLocaleActionHandler>(),
        )
    }
}
