/*
 * Registers two presenter definitions in a Koin module by building BeanDefinition,
 * FactoryInstanceFactory and the primary-type index entry by hand, which needs Koin's internal
 * API. When Koin resolves either type, it calls a lambda that passes the scope and the caller's
 * parameters on to a provide function. That function reads the caller's view argument at index 0,
 * resolves every other dependency explicitly by type, and resolves MvpPresenterParams with a
 * lambda that hands the same argument back on. The caller must therefore supply the SessionParams
 * or StatusView when it asks for the presenter.
 */
@file:OptIn(KoinInternalApi::class)

package app.di3

import app.analytics.EventLogger
import app.bridge.SaveSeenPagesUseCase
import app.bridge.WhatsNewPagesSource
import app.codec.WidgetConfigLoader
import app.codec.WidgetConfigToggle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.data.config.EnvironmentRepository
import app.data.config.FeatureToggleRepository
import app.data.config.LoadEnvironmentUseCase
import app.data.config.LoadMarketUrlUseCase
import app.data.config.NegateBooleanUseCase
import app.data.config.SyncUseCase
import app.data.AppConfig
import app.data.XmlListReader
import presentation.debug.DebugSettingsPresenter
import presentation.debug.StatusView
import app.domain.GetFeatureToggleUseCase
import app.domain.ObserveUnreadNotificationCountUseCase
import app.domain.ScheduleLocalNotificationUseCase
import app.environment.AlternativeHomeUrlProvider
import app.environment.AlternativeHomeUrlUseCase
import app.environment.CookieCompletableProvider
import environment.CookieRepository
import app.environment.CookieSetter
import app.environment.DemoCookieProvider
import app.environment.DemoCookieSetter
import app.environment.EnvironmentUrlProvider
import app.environment.RemoteConfigProvider
import app.environment.LandaRaServerUseCase
import app.environment.SessionCookieGetter
import app.environment.StoredSettingsProvider
import app.environment.VersionCheckUseCase
import app.environment.VersionNameProvider
import home.HomeActionHandler
import app.launch2.LaunchPresenter
import app.launch2.SplashView
import app.locale.LocaleInitializer
import app.notification3.NotificationTextBuilder
import app.onboarding.OnboardingPresenter
import app.onboarding.OnboardingView
import app.presentation.base.MvpPresenterParams
import app.profile.PrivacyPolicyRepository
import app.data.recipe.GetRecipesUseCase
import app.data.recipe.GetRecommendationsUseCase
import app.remoteconfig.ConfigJsonProvider
import app.remoteconfig.ConfigListProvider
import app.remoteconfig.ConfigSetProvider
import app.remoteconfig.ConfigStringProvider
import privovex.RepositoryCompletableUseCase
import privovex.RepositoryListUseCase
import session.SessionParams
import session.SessionPresenter
import app.presenter.ResetTrackingUseCase
import app.presenter.SetTrackingUseCase
import app.presenter.TrackingPromptUseCase
import trackingpreference.TrackingPreferenceParams
import app.tracking2.TrackingPreferencePresenter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.module
import kotlin.reflect.KClass

/**
 * Wraps the caller's SessionParams back into a holder, so that resolving MvpPresenterParams sees
 * the same argument the presenter got.
 */
private fun sessionParams(params : SessionParams) : ParametersHolder {
    return parametersOf(params);
}

/**
 * Resolution fails if the caller did not pass a SessionParams as the first parameter.
 */
private fun provideSessionPresenter(scope : Scope, params : ParametersHolder) : SessionPresenter {
    val onboardingView3 = params.elementAt<SessionParams>(0, SessionParams::class);
    // Each local holds the type named in its get call; the constructor call below passes them by
    // position.
    val onboardingView2 = scope.get<SyncUseCase>(SyncUseCase::class, null, null);
    val onboardingView1 = scope.get<AppConfig>(AppConfig::class, null, null);
    val syncUseCase = scope.get<EventLogger>(EventLogger::class, null, null);
    val set = scope.get<HomeActionHandler>(HomeActionHandler::class, null, null);
    
    // A lambda, so the holder is built only when Koin asks for parameters while resolving
    // MvpPresenterParams.
    val collection : () -> ParametersHolder = { sessionParams(onboardingView3) };
    val mvpPresenterParams = scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, collection);
    val repositoryCompletableUseCase = scope.get<ObserveUnreadNotificationCountUseCase>(ObserveUnreadNotificationCountUseCase::class, null, null);
    val trackingPromptUseCase = scope.get<NotificationTextBuilder>(NotificationTextBuilder::class, null, null);
    val environmentRepository = scope.get<FeatureToggleRepository>(FeatureToggleRepository::class, null, null);
    val localNotificationUseCase = scope.get<ScheduleLocalNotificationUseCase>(ScheduleLocalNotificationUseCase::class, null, null);
    val loadEnvironmentUseCase = scope.get<LoadEnvironmentUseCase>(LoadEnvironmentUseCase::class, null, null);
    val featureToggleUseCase = scope.get<GetFeatureToggleUseCase>(GetFeatureToggleUseCase::class, null, null);
    
    // Constructor order by type: SessionParams, SyncUseCase, AppConfig, EventLogger,
    // HomeActionHandler, ObserveUnreadNotificationCountUseCase, ScheduleLocalNotificationUseCase,
    // GetFeatureToggleUseCase, NotificationTextBuilder, FeatureToggleRepository,
    // LoadEnvironmentUseCase, then MvpPresenterParams.
    return SessionPresenter(onboardingView3, onboardingView2, onboardingView1, syncUseCase, set, repositoryCompletableUseCase, localNotificationUseCase, featureToggleUseCase, trackingPromptUseCase, environmentRepository, loadEnvironmentUseCase, mvpPresenterParams);
}

/**
 * Same wrapping as sessionParams, here for the StatusView.
 */
private fun recipeListParams(params : StatusView) : ParametersHolder {
    return parametersOf(params);
}

/**
 * Resolution fails unless the caller passed a StatusView as the first parameter.
 */
private fun provideRecipeListPresenter(scope : Scope, params : ParametersHolder) : DebugSettingsPresenter {
    val qualifier = params.elementAt<StatusView>(0, StatusView::class);
    // The same qualified version name that VersionRepositoryImpl receives in appModulePending.
    val activityLoginPresenter = scope.get<String>(String::class, named("default version name"), null);
    
    // Used only at the end of the constructor call, so MvpPresenterParams is resolved after every
    // other dependency.
    val baseNotificationAttributes18 : () -> ParametersHolder = { recipeListParams(qualifier) };
    val statusView2 = scope.get<VersionNameProvider>(VersionNameProvider::class, null, null);
    val composeUserBackgroundAnalytics = scope.get<VersionCheckUseCase>(VersionCheckUseCase::class, null, null);
    val webClientImpl2 = scope.get<SaveSeenPagesUseCase>(SaveSeenPagesUseCase::class, null, null);
    val webClientImpl4 = scope.get<WhatsNewPagesSource>(WhatsNewPagesSource::class, null, null);
    val webClientImpl3 = scope.get<WidgetConfigToggle>(WidgetConfigToggle::class, null, null);
    val serverVersionOfflineAnalytics = scope.get<WidgetConfigLoader>(WidgetConfigLoader::class, null, null);
    val launchUseCase2 = scope.get<ConfigSetProvider>(ConfigSetProvider::class, null, null);
    val launchUseCase3 = scope.get<ConfigJsonProvider>(ConfigJsonProvider::class, null, null);
    val backgroundSubscriptionAnalytics = scope.get<ConfigStringProvider>(ConfigStringProvider::class, null, null);
    val backgroundGuestAnalytics = scope.get<ConfigListProvider>(ConfigListProvider::class, null, null);
    val fragmentTagProvider = scope.get<AlternativeHomeUrlUseCase>(AlternativeHomeUrlUseCase::class, null, null);
    val deviceInfoLoader = scope.get<AlternativeHomeUrlProvider>(AlternativeHomeUrlProvider::class, null, null);
    val xmlListReader = scope.get<EnvironmentUrlProvider>(EnvironmentUrlProvider::class, null, null);
    val cookieSetter = scope.get<LandaRaServerUseCase>(LandaRaServerUseCase::class, null, null);
    val widgetConfigToggle3 = scope.get<StoredSettingsProvider>(StoredSettingsProvider::class, null, null);
    val xmlWriter = scope.get<RemoteConfigProvider>(RemoteConfigProvider::class, null, null);
    val environmentConfigUseCase = scope.get<DemoCookieSetter>(DemoCookieSetter::class, null, null);
    val composeLocaleViewModels = scope.get<SessionCookieGetter>(SessionCookieGetter::class, null, null);
    val usbDeviceListWidget = scope.get<GetRecipesUseCase>(GetRecipesUseCase::class, null, null);
    val usbPrintDeviceSelectStatusView = scope.get<GetRecommendationsUseCase>(GetRecommendationsUseCase::class, null, null);
    val baseNotificationCustomizer18 = scope.get<CookieSetter>(CookieSetter::class, null, null);
    val baseNotificationAttributes20 = scope.get<CookieCompletableProvider>(CookieCompletableProvider::class, null, null);
    val baseNotificationCustomizer20 = scope.get<DemoCookieProvider>(DemoCookieProvider::class, null, null);
    
    // Arguments are passed by position and differ from the resolution order: WhatsNewPagesSource
    // precedes SaveSeenPagesUseCase, and the version name string comes just before
    // MvpPresenterParams.
    return DebugSettingsPresenter(qualifier, statusView2, composeUserBackgroundAnalytics, webClientImpl4, webClientImpl2, webClientImpl3, serverVersionOfflineAnalytics, launchUseCase2, launchUseCase3, backgroundSubscriptionAnalytics, backgroundGuestAnalytics, fragmentTagProvider, deviceInfoLoader, xmlListReader, cookieSetter, widgetConfigToggle3, xmlWriter, usbDeviceListWidget, usbPrintDeviceSelectStatusView, environmentConfigUseCase, composeLocaleViewModels, baseNotificationCustomizer18, baseNotificationAttributes20, baseNotificationCustomizer20, activityLoginPresenter, scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, baseNotificationAttributes18));
}




// The definitions of AppModuleKt2.kt whose classes are not in the build yet; each moves back into
// its defineModules as its classes come in.
private fun definePendingModules(module : Module) {
    // Every definition goes to the root scope, whose qualifier Koin names "_root_".
    val companion : ScopeRegistry.Companion = ScopeRegistry.Companion;
    // Factory kind: each resolution builds a new instance.
    val definitionKind = Kind.Factory;
    // sessionName is reassigned for each definition. BeanDefinition already received the lambda value, so
    // reassigning the variable leaves earlier definitions unchanged.
    var sessionName : (Scope, ParametersHolder) -> Any = { arg1 : Scope, arg2 : ParametersHolder -> provideSessionPresenter(arg1, arg2) };
    val scopeQualifier = named("_root_");
    val reservedNamesVitrine = emptyList<KClass<*>>();
    // Arguments: root scope qualifier, primary type, no name qualifier, the definition lambda, the
    // kind, and no secondary types.
    val beanDefinition = BeanDefinition(scopeQualifier, SessionPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine);
    // Creates a new SessionPresenter on every get instead of caching one.
    val factoryDefinition = FactoryInstanceFactory(beanDefinition);
    // Indexes the definition under its class with no qualifier, which is what lets
    // get<SessionPresenter>() find it.
    module.indexPrimaryType(factoryDefinition);
    // The returned KoinDefinition is not kept; lookup already works through the index entry above.
    KoinDefinition(module, factoryDefinition);
    val definitionKind1 = Kind.Singleton;
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideRecipeListPresenter(arg1, arg2) };
    val scopeQualifier10 = named("_root_");
    val reservedNamesVitrine10 = emptyList<KClass<*>>();
    // Built with definitionKind and wrapped in FactoryInstanceFactory below, so each resolution
    // builds a new DebugSettingsPresenter.
    val beanDefinition10 = BeanDefinition(scopeQualifier10, DebugSettingsPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine10);
    val factoryDefinition6 = FactoryInstanceFactory(beanDefinition10);
    // Indexes DebugSettingsPresenter under its class with no qualifier, the same way as
    // SessionPresenter.
    module.indexPrimaryType(factoryDefinition6);
    KoinDefinition(module, factoryDefinition6);
}
