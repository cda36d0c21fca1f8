package app.di3

import app.analytics.AnalyticsTracker
import app.analytics.EventLogger
import app.auth.subscription.LoadSubscriptionUseCase
import app.bridge.MarkPagesSeenUseCase
import app.bridge.SaveSeenPagesUseCase
import app.bridge.WhatsNewPagesProvider
import app.bridge.WhatsNewPagesSource
import app.codec.CodecFactory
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
import app.domain.ObserveNotificationCenterItemsFromDbUseCase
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
import app.forceupdate.ForceUpdatePresenter
import app.forceupdate.ForceUpdateView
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
import storage.KeyValueRepository
import analytics.SubscriptionTracker
import app.presenter.ResetTrackingUseCase
import app.presenter.SetTrackingUseCase
import app.presenter.TrackingPromptUseCase
import trackingpreference.TrackingPreferenceParams
import app.tracking2.TrackingPreferencePresenter
import whatsnew.WhatsNewPageMapper
import whatsnew.WhatsNewPagesParams
import whatsnew.WhatsNewPresenter
import app.widget.WidgetCrashRepository
import kotlin.reflect.KClass

/**
 * The module is built once, when this file is first loaded. getModule returns that same instance
 * on every call, so definitions are never registered twice.
 */
private val module : gi.a_2 = ni.b_2.b(false, ::defineModules)
fun getModule() : gi.a_2 {
    return module;
}

/**
 * Called only from the lambda in provideSessionPresenter. The MvpPresenterParams lookup there
 * therefore receives the same SessionParams object that the presenter gets.
 */
private fun sessionParams(params : SessionParams) : ii.a_2 {
    return ii.b_2.b(params);
}

/**
 * The caller must supply a SessionParams at index 0 of params. The local names do not follow the
 * types: syncUseCase holds the EventLogger, set holds the HomeActionHandler, and
 * repositoryCompletableUseCase holds the ObserveUnreadNotificationCountUseCase.
 */
private fun provideSessionPresenter(scope : li.a_2, params : ii.a_2) : SessionPresenter {
    val onboardingView3 = params.a<SessionParams>(0, SessionParams::class);
    val onboardingView2 = scope.c<SyncUseCase>(SyncUseCase::class, null, null);
    val onboardingView1 = scope.c<AppConfig>(AppConfig::class, null, null);
    val syncUseCase = scope.c<EventLogger>(EventLogger::class, null, null);
    val set = scope.c<HomeActionHandler>(HomeActionHandler::class, null, null);
    
    // The view is captured in a lambda and handed to the MvpPresenterParams lookup. Presenter and
    // params then share one SessionParams rather than resolving a second one.
    val collection : () -> ii.a_2 = { sessionParams(onboardingView3) };
    val mvpPresenterParams = scope.c<MvpPresenterParams>(MvpPresenterParams::class, null, collection);
    val repositoryCompletableUseCase = scope.c<ObserveUnreadNotificationCountUseCase>(ObserveUnreadNotificationCountUseCase::class, null, null);
    val trackingPromptUseCase = scope.c<NotificationTextBuilder>(NotificationTextBuilder::class, null, null);
    val environmentRepository = scope.c<FeatureToggleRepository>(FeatureToggleRepository::class, null, null);
    val localNotificationUseCase = scope.c<ScheduleLocalNotificationUseCase>(ScheduleLocalNotificationUseCase::class, null, null);
    val loadEnvironmentUseCase = scope.c<LoadEnvironmentUseCase>(LoadEnvironmentUseCase::class, null, null);
    val featureToggleUseCase = scope.c<GetFeatureToggleUseCase>(GetFeatureToggleUseCase::class, null, null);
    
    // Constructor arguments are positional and do not follow lookup order. The notification count,
    // scheduling and feature-toggle use cases come before NotificationTextBuilder and
    // FeatureToggleRepository. Every type here is distinct, so a swap fails to compile.
    return SessionPresenter(onboardingView3, onboardingView2, onboardingView1, syncUseCase, set, repositoryCompletableUseCase, localNotificationUseCase, featureToggleUseCase, trackingPromptUseCase, environmentRepository, loadEnvironmentUseCase, mvpPresenterParams);
}

private fun accountParams(params : WhatsNewPagesParams) : ii.a_2 {
    return ii.b_2.b(params);
}

/**
 * The caller must supply a WhatsNewPagesParams at index 0. The same object goes both to the
 * presenter and, through the lambda, to MvpPresenterParams.
 */
private fun provideAccountPresenter(scope : li.a_2, params : ii.a_2) : WhatsNewPresenter {
    var whatsNewPagesParams : WhatsNewPagesParams = params.a<WhatsNewPagesParams>(0, WhatsNewPagesParams::class);
    
    var whatsNewPagesProvider : WhatsNewPagesProvider = scope.c<WhatsNewPagesProvider>(WhatsNewPagesProvider::class, null, null);
    var markPagesSeen : MarkPagesSeenUseCase = scope.c<MarkPagesSeenUseCase>(MarkPagesSeenUseCase::class, null, null);
    var whatsNewPagesMapper : WhatsNewPageMapper = scope.c<WhatsNewPageMapper>(WhatsNewPageMapper::class, null, null);
    var onboardingPagesMapper : () -> ii.a_2 = { accountParams(whatsNewPagesParams) };
    
    return WhatsNewPresenter(whatsNewPagesParams, whatsNewPagesProvider, markPagesSeen, whatsNewPagesMapper, scope.c<MvpPresenterParams>(MvpPresenterParams::class, null, onboardingPagesMapper));
}

/**
 * This has no dependencies. Because it is registered as a singleton, one mapper is shared by every
 * WhatsNewPresenter.
 */
private fun provideStoreSettings(scope : li.a_2, params : ii.a_2) : WhatsNewPageMapper {
    return WhatsNewPageMapper();
}

/**
 * CookieSetter, CookieCompletableProvider and DemoCookieProvider all take the CookieRepository
 * from the scope. DemoCookieProvider also needs EnvironmentRepository.
 */
private fun provideAuthInterceptor(scope : li.a_2, params : ii.a_2) : CookieSetter {
    return CookieSetter(scope.c<CookieRepository>(CookieRepository::class, null, null));
}

private fun provideTokenStore(scope : li.a_2, params : ii.a_2) : CookieCompletableProvider {
    return CookieCompletableProvider(scope.c<CookieRepository>(CookieRepository::class, null, null));
}

private fun provideSessionRepository(scope : li.a_2, params : ii.a_2) : DemoCookieProvider {
    return DemoCookieProvider(scope.c<CookieRepository>(CookieRepository::class, null, null), scope.c<EnvironmentRepository>(EnvironmentRepository::class, null, null));
}

private fun recipeListParams(params : StatusView) : ii.a_2 {
    return ii.b_2.b(params);
}

/**
 * The caller must supply a StatusView at index 0. The presenter is registered as a factory, so its
 * twenty-odd lookups run again on each resolution.
 */
private fun provideRecipeListPresenter(scope : li.a_2, params : ii.a_2) : DebugSettingsPresenter {
    val qualifier = params.a<StatusView>(0, StatusView::class);
    // A plain String lookup would be ambiguous with the deeplink strings, so the "default version
    // name" qualifier is what selects this value.
    val activityLoginPresenter = scope.c<String>(String::class, ji.b_2.b("default version name"), null);
    
    val baseNotificationAttributes18 : () -> ii.a_2 = { recipeListParams(qualifier) };
    val statusView2 = scope.c<VersionNameProvider>(VersionNameProvider::class, null, null);
    val composeUserBackgroundAnalytics = scope.c<VersionCheckUseCase>(VersionCheckUseCase::class, null, null);
    val webClientImpl2 = scope.c<SaveSeenPagesUseCase>(SaveSeenPagesUseCase::class, null, null);
    val webClientImpl4 = scope.c<WhatsNewPagesSource>(WhatsNewPagesSource::class, null, null);
    val webClientImpl3 = scope.c<WidgetConfigToggle>(WidgetConfigToggle::class, null, null);
    val serverVersionOfflineAnalytics = scope.c<WidgetConfigLoader>(WidgetConfigLoader::class, null, null);
    val launchUseCase2 = scope.c<ConfigSetProvider>(ConfigSetProvider::class, null, null);
    val launchUseCase3 = scope.c<ConfigJsonProvider>(ConfigJsonProvider::class, null, null);
    val backgroundSubscriptionAnalytics = scope.c<ConfigStringProvider>(ConfigStringProvider::class, null, null);
    val backgroundGuestAnalytics = scope.c<ConfigListProvider>(ConfigListProvider::class, null, null);
    val fragmentTagProvider = scope.c<AlternativeHomeUrlUseCase>(AlternativeHomeUrlUseCase::class, null, null);
    val deviceInfoLoader = scope.c<AlternativeHomeUrlProvider>(AlternativeHomeUrlProvider::class, null, null);
    val xmlListReader = scope.c<EnvironmentUrlProvider>(EnvironmentUrlProvider::class, null, null);
    val cookieSetter = scope.c<LandaRaServerUseCase>(LandaRaServerUseCase::class, null, null);
    val widgetConfigToggle3 = scope.c<StoredSettingsProvider>(StoredSettingsProvider::class, null, null);
    val xmlWriter = scope.c<RemoteConfigProvider>(RemoteConfigProvider::class, null, null);
    val environmentConfigUseCase = scope.c<DemoCookieSetter>(DemoCookieSetter::class, null, null);
    val composeLocaleViewModels = scope.c<SessionCookieGetter>(SessionCookieGetter::class, null, null);
    val usbDeviceListWidget = scope.c<GetRecipesUseCase>(GetRecipesUseCase::class, null, null);
    val usbPrintDeviceSelectStatusView = scope.c<GetRecommendationsUseCase>(GetRecommendationsUseCase::class, null, null);
    val baseNotificationCustomizer18 = scope.c<CookieSetter>(CookieSetter::class, null, null);
    val baseNotificationAttributes20 = scope.c<CookieCompletableProvider>(CookieCompletableProvider::class, null, null);
    val baseNotificationCustomizer20 = scope.c<DemoCookieProvider>(DemoCookieProvider::class, null, null);
    
    // Order differs from lookup: WhatsNewPagesSource is passed before SaveSeenPagesUseCase, and
    // the recipe use cases go before DemoCookieSetter and SessionCookieGetter. The qualified
    // String sits second to last, just before MvpPresenterParams.
    return DebugSettingsPresenter(qualifier, statusView2, composeUserBackgroundAnalytics, webClientImpl4, webClientImpl2, webClientImpl3, serverVersionOfflineAnalytics, launchUseCase2, launchUseCase3, backgroundSubscriptionAnalytics, backgroundGuestAnalytics, fragmentTagProvider, deviceInfoLoader, xmlListReader, cookieSetter, widgetConfigToggle3, xmlWriter, usbDeviceListWidget, usbPrintDeviceSelectStatusView, environmentConfigUseCase, composeLocaleViewModels, baseNotificationCustomizer18, baseNotificationAttributes20, baseNotificationCustomizer20, activityLoginPresenter, scope.c<MvpPresenterParams>(MvpPresenterParams::class, null, baseNotificationAttributes18));
}

/**
 * Both widget-config bindings are built on the CodecFactory binding. That binding is served by a
 * WidgetCrashRepository.
 */
private fun provideCacheStore(scope : li.a_2, params : ii.a_2) : WidgetConfigToggle {
    return WidgetConfigToggle(scope.c<CodecFactory>(CodecFactory::class, null, null));
}

private fun provideCacheReader(scope : li.a_2, params : ii.a_2) : WidgetConfigLoader {
    return WidgetConfigLoader(scope.c<CodecFactory>(CodecFactory::class, null, null));
}

private fun provideLocaleRepository(scope : li.a_2, params : ii.a_2) : ObserveUnreadNotificationCountUseCase {
    return ObserveUnreadNotificationCountUseCase(scope.c<ObserveNotificationCenterItemsFromDbUseCase>(ObserveNotificationCenterItemsFromDbUseCase::class, null, null));
}

/**
 * The declared return type is CodecFactory, so consumers see only that type. The instance is a
 * WidgetCrashRepository backed by the KeyValueRepository.
 */
private fun provideHttpClient(scope : li.a_2, params : ii.a_2) : CodecFactory {
    return WidgetCrashRepository(scope.c<KeyValueRepository>(KeyValueRepository::class, null, null));
}

private fun provideDeviceRepository(scope : li.a_2, params : ii.a_2) : SubscriptionTracker {
    return SubscriptionTracker(scope.c<AnalyticsTracker>(AnalyticsTracker::class, null, null), scope.c<SyncUseCase>(SyncUseCase::class, null, null), scope.c<LoadSubscriptionUseCase>(LoadSubscriptionUseCase::class, null, null));
}

private fun deeplinkParams(params : SplashView) : ii.a_2 {
    return ii.b_2.b(params);
}

/**
 * The caller must supply a SplashView at index 0.
 */
private fun provideDeeplinkPresenter(scope : li.a_2, params : ii.a_2) : LaunchPresenter {
    val splashView2 = params.a<SplashView>(0, SplashView::class);
    val activityDebugGraph = scope.c<SyncUseCase>(SyncUseCase::class, null, null);
    val notificationSettingsPageView19 = scope.c<AppConfig>(AppConfig::class, null, null);
    val appCompatHubView2 = scope.c<RepositoryListUseCase>(RepositoryListUseCase::class, null, null);
    val hubSharedGroupViewModel2 = scope.c<PrivacyPolicyRepository>(PrivacyPolicyRepository::class, null, null);
    val composeHubView = scope.c<EventLogger>(EventLogger::class, null, null);
    val identifiersViewModel1 = scope.c<NegateBooleanUseCase>(NegateBooleanUseCase::class, null, null);
    val logger1 = scope.c<LocaleInitializer>(LocaleInitializer::class, null, null);
    val defaultPreferenceVisibility = scope.c<LoadMarketUrlUseCase>(LoadMarketUrlUseCase::class, null, null);
    // These four String lookups are told apart only by their qualifiers. A wrong qualifier, or
    // swapping two of them in the constructor call, still compiles and hands the presenter the
    // wrong deeplink string.
    val viewModelFactory2 = scope.c<String>(String::class, ji.b_2.b("explore deeplink"), null);
    val appCompatAddRecipeView2 = scope.c<String>(String::class, ji.b_2.b("internal url deeplink"), null);
    val sharedGroupMembersView4 = scope.c<String>(String::class, ji.b_2.b("created recipe deeplink"), null);
    val usbPrintDeviceSelectStatusView5 = scope.c<String>(String::class, ji.b_2.b("my profile deeplink"), null);
    val homeActionHandler3 = scope.c<LoadEnvironmentUseCase>(LoadEnvironmentUseCase::class, null, null);
    
    // Positional order differs from lookup: the NegateBooleanUseCase is passed before the
    // EventLogger. The four qualified Strings must stay in the order explore, internal url,
    // created recipe, my profile.
    return LaunchPresenter(splashView2, activityDebugGraph, notificationSettingsPageView19, appCompatHubView2, hubSharedGroupViewModel2, identifiersViewModel1, composeHubView, logger1, defaultPreferenceVisibility, viewModelFactory2, appCompatAddRecipeView2, sharedGroupMembersView4, usbPrintDeviceSelectStatusView5, homeActionHandler3, scope.c<MvpPresenterParams>(MvpPresenterParams::class, null, { deeplinkParams(splashView2) }));
}

private fun shoppingParams(params : OnboardingView) : ii.a_2 {
    return ii.b_2.b(params);
}

/**
 * The caller must supply an OnboardingView at index 0. The same view is captured for the
 * MvpPresenterParams lookup.
 */
private fun provideOnboardingPresenter(scope : li.a_2, params : ii.a_2) : OnboardingPresenter {
    var onboardingView : OnboardingView = params.a<OnboardingView>(0, OnboardingView::class);
    
    var onboardingView1 : () -> ii.a_2 = { shoppingParams(onboardingView) };
    return OnboardingPresenter(onboardingView, scope.c<RepositoryCompletableUseCase>(RepositoryCompletableUseCase::class, null, null), scope.c<TrackingPromptUseCase>(TrackingPromptUseCase::class, null, null), scope.c<XmlListReader>(XmlListReader::class, null, null), scope.c<MvpPresenterParams>(MvpPresenterParams::class, null, onboardingView1));
}

private fun navigationParams(params : ForceUpdateView) : ii.a_2 {
    return ii.b_2.b(params);
}

/**
 * ForceUpdatePresenter needs only its view and MvpPresenterParams, and both are built around the
 * one ForceUpdateView.
 */
private fun provideNavigationPresenter(scope : li.a_2, params : ii.a_2) : ForceUpdatePresenter {
    val qualifier = params.a<ForceUpdateView>(0, ForceUpdateView::class);
    val viewModelFactory = scope.c<MvpPresenterParams>(MvpPresenterParams::class, null, { navigationParams(qualifier) });
    
    return ForceUpdatePresenter(qualifier, viewModelFactory);
}

private fun activityParams(params : MvpActivity) : ii.a_2 {
    return ii.b_2.b(params);
}

/**
 * This expects two params: a TrackingPreferenceParams at index 0 and an MvpActivity at index 1. A
 * caller passing them in the other order breaks both typed lookups.
 */
private fun provideActivityPresenter(scope : li.a_2, params : ii.a_2) : TrackingPreferencePresenter {
    val trackingPreferenceParams3 = params.a<TrackingPreferenceParams>(0, TrackingPreferenceParams::class);
    val mvpActivity2 = params.a<MvpActivity>(1, MvpActivity::class);
    val appCompatActivity9 = scope.c<SetTrackingUseCase>(SetTrackingUseCase::class, null, null);
    val trackingPreferenceParams4 = scope.c<ResetTrackingUseCase>(ResetTrackingUseCase::class, null, null);
    // MvpPresenterParams is built around the activity, not the tracking params.
    val appCompatActivity7 = scope.c<MvpPresenterParams>(MvpPresenterParams::class, null, { activityParams(mvpActivity2) });
    
    return TrackingPreferencePresenter(trackingPreferenceParams3, appCompatActivity9, trackingPreferenceParams4, appCompatActivity7);
}

// Registers the presenters as factories and their dependencies as singletons in the root scope.
private fun defineModules(module : gi.a_2) {
    val companion : ki.c_2.a_2 = ki.c_2.e;
    val definitionKind = bi.d_2.Factory;
    // sessionName is reassigned for each definition. bi.b_2 already received the lambda value, so
    // reassigning the variable leaves earlier definitions unchanged.
    var sessionName : (li.a_2, ii.a_2) -> Any = { arg1 : li.a_2, arg2 : ii.a_2 -> provideSessionPresenter(arg1, arg2) };
    val scopeQualifier = companion.a();
    // Each definition gets its own empty list rather than a shared one.
    val reservedNamesVitrine = emptyList<KClass<*>>();
    val beanDefinition = bi.b_2(scopeQualifier, SessionPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine);
    val factoryDefinition = ei.a_2(beanDefinition);
    module.f(factoryDefinition);
    bi.e_2(module, factoryDefinition);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideDeeplinkPresenter(arg1, arg2) };
    val scopeQualifier1 = companion.a();
    val reservedNamesVitrine1 = emptyList<KClass<*>>();
    val beanDefinition1 = bi.b_2(scopeQualifier1, LaunchPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine1);
    val factoryDefinition1 = ei.a_2(beanDefinition1);
    module.f(factoryDefinition1);
    bi.e_2(module, factoryDefinition1);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideOnboardingPresenter(arg1, arg2) };
    val scopeQualifier2 = companion.a();
    val reservedNamesVitrine2 = emptyList<KClass<*>>();
    val beanDefinition2 = bi.b_2(scopeQualifier2, OnboardingPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine2);
    val factoryDefinition2 = ei.a_2(beanDefinition2);
    module.f(factoryDefinition2);
    bi.e_2(module, factoryDefinition2);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideNavigationPresenter(arg1, arg2) };
    val scopeQualifier3 = companion.a();
    val reservedNamesVitrine3 = emptyList<KClass<*>>();
    val beanDefinition3 = bi.b_2(scopeQualifier3, ForceUpdatePresenter::class, null, sessionName, definitionKind, reservedNamesVitrine3);
    val factoryDefinition3 = ei.a_2(beanDefinition3);
    module.f(factoryDefinition3);
    bi.e_2(module, factoryDefinition3);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideActivityPresenter(arg1, arg2) };
    val scopeQualifier4 = companion.a();
    val reservedNamesVitrine4 = emptyList<KClass<*>>();
    val beanDefinition4 = bi.b_2(scopeQualifier4, TrackingPreferencePresenter::class, null, sessionName, definitionKind, reservedNamesVitrine4);
    val factoryDefinition4 = ei.a_2(beanDefinition4);
    module.f(factoryDefinition4);
    bi.e_2(module, factoryDefinition4);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideAccountPresenter(arg1, arg2) };
    val scopeQualifier5 = companion.a();
    val reservedNamesVitrine5 = emptyList<KClass<*>>();
    val beanDefinition5 = bi.b_2(scopeQualifier5, WhatsNewPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine5);
    val factoryDefinition5 = ei.a_2(beanDefinition5);
    module.f(factoryDefinition5);
    bi.e_2(module, factoryDefinition5);
    // From here on most definitions use the Singleton kind. The exception is
    // DebugSettingsPresenter below, which still passes definitionKind.
    val definitionKind1 = bi.d_2.Singleton;
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideStoreSettings(arg1, arg2) };
    val scopeQualifier6 = companion.a();
    val reservedNamesVitrine6 = emptyList<KClass<*>>();
    val beanDefinition6 = bi.b_2(scopeQualifier6, WhatsNewPageMapper::class, null, sessionName, definitionKind1, reservedNamesVitrine6);
    val singleFactoryDefinition = ei.f_2(beanDefinition6);
    module.f(singleFactoryDefinition);
    // Only singleton definitions take this extra module.e()/module.h step. The factory definitions
    // above and DebugSettingsPresenter skip it.
    if (module.e()) {
        module.h(singleFactoryDefinition);
    }
    bi.e_2(module, singleFactoryDefinition);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideAuthInterceptor(arg1, arg2) };
    val scopeQualifier7 = companion.a();
    val reservedNamesVitrine7 = emptyList<KClass<*>>();
    val beanDefinition7 = bi.b_2(scopeQualifier7, CookieSetter::class, null, sessionName, definitionKind1, reservedNamesVitrine7);
    val singleFactoryDefinition1 = ei.f_2(beanDefinition7);
    module.f(singleFactoryDefinition1);
    if (module.e()) {
        module.h(singleFactoryDefinition1);
    }
    bi.e_2(module, singleFactoryDefinition1);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideTokenStore(arg1, arg2) };
    val scopeQualifier8 = companion.a();
    val reservedNamesVitrine8 = emptyList<KClass<*>>();
    val beanDefinition8 = bi.b_2(scopeQualifier8, CookieCompletableProvider::class, null, sessionName, definitionKind1, reservedNamesVitrine8);
    val singleFactoryDefinition2 = ei.f_2(beanDefinition8);
    module.f(singleFactoryDefinition2);
    if (module.e()) {
        module.h(singleFactoryDefinition2);
    }
    bi.e_2(module, singleFactoryDefinition2);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideSessionRepository(arg1, arg2) };
    val scopeQualifier9 = companion.a();
    val reservedNamesVitrine9 = emptyList<KClass<*>>();
    val beanDefinition9 = bi.b_2(scopeQualifier9, DemoCookieProvider::class, null, sessionName, definitionKind1, reservedNamesVitrine9);
    val singleFactoryDefinition3 = ei.f_2(beanDefinition9);
    module.f(singleFactoryDefinition3);
    if (module.e()) {
        module.h(singleFactoryDefinition3);
    }
    bi.e_2(module, singleFactoryDefinition3);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideRecipeListPresenter(arg1, arg2) };
    val scopeQualifier10 = companion.a();
    val reservedNamesVitrine10 = emptyList<KClass<*>>();
    // This passes definitionKind (Factory), not definitionKind1. Each resolution therefore builds
    // a fresh DebugSettingsPresenter around the StatusView it is given.
    val beanDefinition10 = bi.b_2(scopeQualifier10, DebugSettingsPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine10);
    val factoryDefinition6 = ei.a_2(beanDefinition10);
    module.f(factoryDefinition6);
    bi.e_2(module, factoryDefinition6);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideCacheStore(arg1, arg2) };
    val scopeQualifier11 = companion.a();
    val reservedNamesVitrine11 = emptyList<KClass<*>>();
    val beanDefinition11 = bi.b_2(scopeQualifier11, WidgetConfigToggle::class, null, sessionName, definitionKind1, reservedNamesVitrine11);
    val singleFactoryDefinition4 = ei.f_2(beanDefinition11);
    module.f(singleFactoryDefinition4);
    if (module.e()) {
        module.h(singleFactoryDefinition4);
    }
    bi.e_2(module, singleFactoryDefinition4);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideCacheReader(arg1, arg2) };
    val scopeQualifier12 = companion.a();
    val reservedNamesVitrine12 = emptyList<KClass<*>>();
    val beanDefinition12 = bi.b_2(scopeQualifier12, WidgetConfigLoader::class, null, sessionName, definitionKind1, reservedNamesVitrine12);
    val singleFactoryDefinition5 = ei.f_2(beanDefinition12);
    module.f(singleFactoryDefinition5);
    if (module.e()) {
        module.h(singleFactoryDefinition5);
    }
    bi.e_2(module, singleFactoryDefinition5);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideLocaleRepository(arg1, arg2) };
    val scopeQualifier13 = companion.a();
    val reservedNamesVitrine13 = emptyList<KClass<*>>();
    val beanDefinition13 = bi.b_2(scopeQualifier13, ObserveUnreadNotificationCountUseCase::class, null, sessionName, definitionKind1, reservedNamesVitrine13);
    val singleFactoryDefinition6 = ei.f_2(beanDefinition13);
    module.f(singleFactoryDefinition6);
    if (module.e()) {
        module.h(singleFactoryDefinition6);
    }
    bi.e_2(module, singleFactoryDefinition6);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideHttpClient(arg1, arg2) };
    val scopeQualifier14 = companion.a();
    val reservedNamesVitrine14 = emptyList<KClass<*>>();
    // The definition is keyed on CodecFactory. No definition in this module is keyed on
    // WidgetCrashRepository itself.
    val beanDefinition14 = bi.b_2(scopeQualifier14, CodecFactory::class, null, sessionName, definitionKind1, reservedNamesVitrine14);
    val singleFactoryDefinition7 = ei.f_2(beanDefinition14);
    module.f(singleFactoryDefinition7);
    if (module.e()) {
        module.h(singleFactoryDefinition7);
    }
    bi.e_2(module, singleFactoryDefinition7);
    sessionName = { arg1 : li.a_2, arg2 : ii.a_2 -> provideDeviceRepository(arg1, arg2) };
    val scopeQualifier15 = companion.a();
    val reservedNamesVitrine15 = emptyList<KClass<*>>();
    // As a singleton, SubscriptionTracker keeps the AnalyticsTracker, SyncUseCase and
    // LoadSubscriptionUseCase it resolved the first time it was built.
    val beanDefinition15 = bi.b_2(scopeQualifier15, SubscriptionTracker::class, null, sessionName, definitionKind1, reservedNamesVitrine15);
    val singleFactoryDefinition8 = ei.f_2(beanDefinition15);
    module.f(singleFactoryDefinition8);
    if (module.e()) {
        module.h(singleFactoryDefinition8);
    }
    bi.e_2(module, singleFactoryDefinition8);
}
