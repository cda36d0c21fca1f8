package app.di4

import analytics.AnalyticsStandIn
import android.content.Context
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.analytics.EventLogger
import app.action.DeepLinkActionHandler
import app.data.LocaleRepository
import app.data.config.AllowedHostCheckUseCase
import app.data.config.FeatureToggleRepository
import app.data.config.RemoteConfigFeatureToggleRepository
import app.home.api5.LorneTroApi
import com.garrorio.evromex.R
import configdata.RemoteConfigApi
import configdata.RemoteConfigDataSource
import remoteconfig.RemoteConfigRepository
import remoteconfig.UpdateRemoteConfigUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import com.evromex.android.presentation.lifecycle.UpdateRemoteConfigLifecycleObserver
import com.evromex.android.presentation.lifecycle.AppLifecycleObserver
import com.evromex.android.presentation.lifecycle.PrivacyPolicyLifecycleObserver
import app.usecases.CheckPrivacyPolicyUpdatedUseCase
import app.update.MinimumVersionProvider
import app.update.domain.AppUpdateRepository
import app.usecases.ObserveLegalUpdateUseCaseImpl
import com.evromex.android.foundation.domain.profile.ObserveLegalUpdateUseCase
import com.evromex.android.presentation.lifecycle.ForceUpdateLifecycleObserver
import com.evromex.android.presentation.lifecycle.ForegroundChecks
import auth.login.LoginHandler
import org.koin.dsl.bind
import com.evromex.android.presentation.lifecycle.LegalUpdateLifecycleObserver
import com.evromex.android.presentation.lifecycle.RetryConfigLifecycleObserver
import com.evromex.android.presentation.lifecycle.GaltaRexLifecycleObserver
import com.evromex.android.presentation.lifecycle.MyRecipesLifecycleObserver
import com.evromex.android.presentation.lifecycle.OwnershipLifecycleObserver
import com.evromex.android.presentation.lifecycle.ProfileLifecycleObserver
import com.evromex.android.presentation.lifecycle.ShoppingListLifecycleObserver
import com.evromex.android.presentation.lifecycle.TrackingPermissionLifecycleObserver
import app.remoteconfig.retry.RetryCountRepositoryImpl
import app.retry.RetryConfigRepository
import app.retry.RetryConfigUpdater
import forceupdate.ObserveForceUpdateUseCase
import app.domain.GetFeatureToggleUseCase
import app.home.action.HomeEnvironmentSource
import app.deeplink.DeepLinkRouter
import app.home3.HomeDocumentApi
import app.home3.HomeDocumentRepository
import app.data.config.EnvironmentRepository
import app.data.config.LoadEnvironmentUseCase
import app.data.config.NegateBooleanUseCase
import app.data.config.SetEnvironmentUseCase
import app.data.config.StoredEnvironmentRepository
import app.environment.AlternativeHomeUrlProvider
import app.environment.AlternativeHomeUrlUseCase
import app.environment.CookieRepository
import app.environment.DemoCookieSetter
import app.environment.EnvironmentUrlProvider
import app.environment.SessionCookieGetter
import app.environment.VersionCheckUseCase
import app.environment.VersionNameProvider
import app.environment.VersionNameRepository
import app.home.status.DataSourceProvider
import app.home.status.RepositoryStatusReader
import app.presentation.base.MvpPresenterParams
import app.prefs.SafeguardPrefs
import app.prefs.VersionNamePrefs
import org.koin.android.ext.koin.androidContext
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import kotlin.math.roundToInt
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The environment, cookie, version-name and locale stores and the use cases on them that the
 * screens look up, and the parameters that every MVP presenter is built with.
 */
val foundationModule = module {
    single<EnvironmentRepository> {
        StoredEnvironmentRepository(
            get(),
            get(named("default base url")),
            get(named("prod base url")),
            get(named("demo base url"))
        )
    }
    single<CookieRepository> { SafeguardPrefs(get()) }
    single<VersionNameRepository> { VersionNamePrefs(get(), get(named("default version name"))) }
    single<DataSourceProvider> { LocaleRepository(get()) }
    factory { LoadEnvironmentUseCase(get()) }
    factory { SetEnvironmentUseCase(get()) }
    factory { NegateBooleanUseCase(get()) }
    factory { AlternativeHomeUrlProvider(get()) }
    factory { AlternativeHomeUrlUseCase(get()) }
    factory { EnvironmentUrlProvider(get()) }
    factory { DemoCookieSetter(get()) }
    factory { SessionCookieGetter(get()) }
    factory { VersionNameProvider(get()) }
    factory { VersionCheckUseCase(get()) }
    // The root home document, whose links lead to each feature's document.
    single<HomeDocumentApi> { get<Retrofit>(named("non auth client")).create(HomeDocumentApi::class.java) }
    single<HomeDocumentSource> { HomeDocumentRepository(get(), get(), get()) }
    // The customer-recipes document, reached through the root document's customer-recipes link.
    single(named("customer recipes scs repository")) { get<ScsHomeSource>(named("galtarex scs repository")) }
    // The remote config: the mobile-config document links it; it is cached in the key/value store,
    // and R.raw.remote_config is the default shipped with the app.
    single<LorneTroApi> { get<Retrofit>(named("non auth client")).create(LorneTroApi::class.java) }
    single<RemoteConfigApi> { get<Retrofit>(named("non auth client")).create(RemoteConfigApi::class.java) }
    single(named("mobile config scs repository")) {
        ScsHomeSource(get(), { get<LorneTroApi>().fetchLorneTro(it.links.mobileConfig?.href.orEmpty()) }, "mobile config")
    }
    single<RemoteConfigDataSource> {
        RemoteConfigRepository(get(), androidContext(), get(), get(named("mobile config scs repository")), get(), R.raw.remote_config)
    }
    factory { UpdateRemoteConfigUseCase(get()) }
    // Refreshes the remote config each time the app comes to the foreground.
    single { UpdateRemoteConfigLifecycleObserver(get()) }
    // Asks for a sync of all data each time the app comes to the foreground.
    single { AppLifecycleObserver(get(named("action handlers"))) }
    // Opens an updated privacy policy for a signed-in user; this is the China build (WeChat and
    // Alipay sign-in and pay, the CN membership), where the observer checks.
    single { PrivacyPolicyLifecycleObserver(ActionDispatcher(get(named("action handlers")), androidContext()), true, get(), get()) }
    factory { CheckPrivacyPolicyUpdatedUseCase(get()) }
    // Opens the forced update when the remote config's minimum version is above this build's.
    single { ForceUpdateLifecycleObserver(ActionDispatcher(get(named("action handlers")), androidContext()), get()) }
    factory { ObserveForceUpdateUseCase(get()) }
    factory<AppUpdateRepository> { MinimumVersionProvider(get()) }
    // Opens the legal-agreement update in the web view when the profile service has one.
    single { LegalUpdateLifecycleObserver(ActionDispatcher(get(named("action handlers")), androidContext()), get()) }
    factory<ObserveLegalUpdateUseCase> { ObserveLegalUpdateUseCaseImpl(get(), get()) }
    // The checks above that need the home document, run again after the privacy policy is accepted
    // and after login (a login handler).
    single { ForegroundChecks(get(), listOf(get<ForceUpdateLifecycleObserver>(), get<PrivacyPolicyLifecycleObserver>())) } bind LoginHandler::class
    // The tracking-permission prompt's trigger, on the app tour's prompt use case switched off: a new
    // user is asked in the app tour, which the start path opens after the privacy policy; the
    // observer's one condition (not answered yet) would open the prompt at the first foreground
    // too, beside the splash's routing to the privacy policy, and nothing orders the two.
    single { TrackingPermissionLifecycleObserver(ActionDispatcher(get(named("action handlers")), androidContext()), app.presenter.TrackingPromptUseCase(get(), false)) }
    // Hands the remote config's retry counts (apiRetryCount400/500) to the network monitor's retries.
    single { RetryConfigLifecycleObserver(get()) }
    factory { RetryConfigUpdater(get(), get()) }
    factory<RetryConfigRepository> { RetryCountRepositoryImpl(get()) }
    // The China build's syncs of a signed-in user's data on each foreground.
    single { MyRecipesLifecycleObserver(get(), get(), get(), get()) }
    single { ShoppingListLifecycleObserver(get(), get()) }
    single { OwnershipLifecycleObserver(get(), get(), get()) }
    single { GaltaRexLifecycleObserver(get(), get(), get()) }
    single { ProfileLifecycleObserver(get(), get(), get()) }
    // The observers that follow the process's lifecycle (the Application registers them), one a
    // line; the first commit's lists (app.di3's AppModule2Pending.kt) name observers that no file
    // declares yet.
    single(named("application lifecycle observers")) {
        listOf<DefaultLifecycleObserver>(
            get<UpdateRemoteConfigLifecycleObserver>(),
            get<AppLifecycleObserver>(),
            get<PrivacyPolicyLifecycleObserver>(),
            get<app.sync.SyncStartupObserver>(),
            get<com.evromex.android.presentation.lifecycle.RecommenderNotificationLifecycleObserver>(),
            get<app.recommender.OutdatedWidgetsObserver>(),
            get<ForceUpdateLifecycleObserver>(),
            get<LegalUpdateLifecycleObserver>(),
            get<TrackingPermissionLifecycleObserver>(),
            get<RetryConfigLifecycleObserver>(),
            get<MyRecipesLifecycleObserver>(),
            get<ShoppingListLifecycleObserver>(),
            get<OwnershipLifecycleObserver>(),
            get<GaltaRexLifecycleObserver>(),
            get<ProfileLifecycleObserver>(),
        )
    }
    single { RemoteConfigFeatureToggleRepository(get(), get(named("default version name"))) } binds arrayOf(FeatureToggleRepository::class, app.data.config.RemoteConfigRepository::class)
    // The suffix of the image transformations in image URLs: the screen's density, as "2x".
    single(named("imageSize")) { "${androidContext().resources.displayMetrics.density.roundToInt().coerceAtLeast(1)}x" }
    single { DeepLinkRouter(androidContext()) }
    single { HomeEnvironmentSource(get()) }
    factory { AllowedHostCheckUseCase(get(), get(), get()) }
    factory { GetFeatureToggleUseCase(get()) }
    // The profile's avatar list and profile update, on the community profile repository.
    factory { app.usecases.GetCommunityPhotosUseCase(get()) }
    factory { app.usecases.UpdateProfileUseCase(get()) }
    // An action handler: opens what ACTION_START_DEEPLINK carries (links of the custom scheme are
    // matched whole, others by their path).
    single { DeepLinkActionHandler(get(), get(), get(named("uri custom scheme")), get()) }
    single { AnalyticsStandIn() }
    single<EventLogger> { get<AnalyticsStandIn>() }
    single<AnalyticsTracker> { get<AnalyticsStandIn>() }
    single { RepositoryStatusReader(get()) }
    // Asked for with parametersOf(view): the screen (an activity, or a fragment's activity) is
    // the context that the actions start from.
    factory { parameters ->
        val view = parameters.values.firstOrNull()
        val context = view as? Context ?: (view as? Fragment)?.activity ?: androidContext()
        MvpPresenterParams(ActionDispatcher(get(named("action handlers")), context), get(), get(), get())
    }
}
