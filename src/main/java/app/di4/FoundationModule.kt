package app.di4

import analytics.AnalyticsStandIn
import android.content.Context
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.analytics.EventLogger
import app.data.LocaleRepository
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
import org.koin.core.qualifier.named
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
