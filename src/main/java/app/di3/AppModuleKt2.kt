@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di3

import app.forceupdate.ForceUpdatePresenter
import app.forceupdate.ForceUpdateView
import analytics.SubscriptionTracker
import app.analytics.AnalyticsTracker
import app.auth.subscription.LoadSubscriptionUseCase
import app.domain.ObserveNotificationCenterItemsFromDbUseCase
import app.domain.ObserveUnreadNotificationCountUseCase
import app.analytics.EventLogger
import app.data.AppConfig
import app.data.config.EnvironmentRepository
import app.data.config.LoadEnvironmentUseCase
import app.data.config.LoadMarketUrlUseCase
import app.data.config.NegateBooleanUseCase
import app.data.config.SyncUseCase
import app.codec.CodecFactory
import app.codec.WidgetConfigLoader
import app.codec.WidgetConfigToggle
import app.repository.KeyValueRepository
import app.widget.WidgetCrashRepository
import app.environment.CookieCompletableProvider
import app.environment.CookieRepository
import app.environment.CookieSetter
import app.environment.DemoCookieProvider
import app.launch2.LaunchPresenter
import app.launch2.SplashView
import app.locale.LocaleInitializer
import app.presentation.base.MvpPresenterParams
import app.profile.PrivacyPolicyRepository
import app.data.XmlListReader
import app.onboarding.OnboardingPresenter
import app.onboarding.OnboardingView
import app.presenter.ResetTrackingUseCase
import app.presenter.SetTrackingUseCase
import app.presenter.TrackingPromptUseCase
import app.tracking2.TrackingPreferencePresenter
import app.tracking2.TrackingPreferenceView
import app.bridge.MarkPagesSeenUseCase
import app.bridge.WhatsNewPagesProvider
import whatsnew.WhatsNewPageMapper
import whatsnew.WhatsNewPagesParams
import whatsnew.WhatsNewPresenter
import privovex.RepositoryCompletableUseCase
import privovex.RepositoryListUseCase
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
 * The module is built once, when this file is first loaded. getModule returns that same instance
 * on every call, so definitions are never registered twice.
 */
private val kt2Module : Module = module(false, ::defineModules)
fun getModule() : Module {
    return kt2Module;
}

/**
 * CookieSetter, CookieCompletableProvider and DemoCookieProvider all take the CookieRepository
 * from the scope. DemoCookieProvider also needs EnvironmentRepository.
 */
private fun provideAuthInterceptor(scope : Scope, params : ParametersHolder) : CookieSetter {
    return CookieSetter(scope.get<CookieRepository>(CookieRepository::class, null, null));
}

private fun provideTokenStore(scope : Scope, params : ParametersHolder) : CookieCompletableProvider {
    return CookieCompletableProvider(scope.get<CookieRepository>(CookieRepository::class, null, null));
}

private fun provideSessionRepository(scope : Scope, params : ParametersHolder) : DemoCookieProvider {
    return DemoCookieProvider(scope.get<CookieRepository>(CookieRepository::class, null, null), scope.get<EnvironmentRepository>(EnvironmentRepository::class, null, null));
}

private fun deeplinkParams(params : SplashView) : ParametersHolder {
    return parametersOf(params);
}

/**
 * The caller must supply a SplashView at index 0.
 */
private fun provideDeeplinkPresenter(scope : Scope, params : ParametersHolder) : LaunchPresenter {
    val splashView2 = params.elementAt<SplashView>(0, SplashView::class);
    val activityDebugGraph = scope.get<SyncUseCase>(SyncUseCase::class, null, null);
    val notificationSettingsPageView19 = scope.get<AppConfig>(AppConfig::class, null, null);
    val appCompatHubView2 = scope.get<RepositoryListUseCase>(RepositoryListUseCase::class, null, null);
    val hubSharedGroupViewModel2 = scope.get<PrivacyPolicyRepository>(PrivacyPolicyRepository::class, null, null);
    val composeHubView = scope.get<EventLogger>(EventLogger::class, null, null);
    val identifiersViewModel1 = scope.get<NegateBooleanUseCase>(NegateBooleanUseCase::class, null, null);
    val logger1 = scope.get<LocaleInitializer>(LocaleInitializer::class, null, null);
    val defaultPreferenceVisibility = scope.get<LoadMarketUrlUseCase>(LoadMarketUrlUseCase::class, null, null);
    // These four String lookups are told apart only by their qualifiers. A wrong qualifier, or
    // swapping two of them in the constructor call, still compiles and hands the presenter the
    // wrong deeplink string.
    val viewModelFactory2 = scope.get<String>(String::class, named("explore deeplink"), null);
    val appCompatAddRecipeView2 = scope.get<String>(String::class, named("internal url deeplink"), null);
    val sharedGroupMembersView4 = scope.get<String>(String::class, named("created recipe deeplink"), null);
    val usbPrintDeviceSelectStatusView5 = scope.get<String>(String::class, named("my profile deeplink"), null);
    val homeActionHandler3 = scope.get<LoadEnvironmentUseCase>(LoadEnvironmentUseCase::class, null, null);
    
    // Positional order differs from lookup: the NegateBooleanUseCase is passed before the
    // EventLogger. The four qualified Strings must stay in the order explore, internal url,
    // created recipe, my profile.
    return LaunchPresenter(splashView2, activityDebugGraph, notificationSettingsPageView19, appCompatHubView2, hubSharedGroupViewModel2, identifiersViewModel1, composeHubView, logger1, defaultPreferenceVisibility, viewModelFactory2, appCompatAddRecipeView2, sharedGroupMembersView4, usbPrintDeviceSelectStatusView5, homeActionHandler3, scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, { deeplinkParams(splashView2) }));
}

private fun shoppingParams(params : OnboardingView) : ParametersHolder {
    return parametersOf(params);
}

/**
 * The caller must supply an OnboardingView at index 0. The same view is captured for the
 * MvpPresenterParams lookup.
 */
private fun provideOnboardingPresenter(scope : Scope, params : ParametersHolder) : OnboardingPresenter {
    var onboardingView : OnboardingView = params.elementAt<OnboardingView>(0, OnboardingView::class);
    
    var onboardingView1 : () -> ParametersHolder = { shoppingParams(onboardingView) };
    return OnboardingPresenter(onboardingView, scope.get<RepositoryCompletableUseCase>(RepositoryCompletableUseCase::class, null, null), scope.get<TrackingPromptUseCase>(TrackingPromptUseCase::class, null, null), scope.get<XmlListReader>(XmlListReader::class, null, null), scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, onboardingView1));
}

/**
 * This expects two params: a TrackingPreferenceView at index 0 and its MvpPresenterParams at index 1. A
 * caller passing them in the other order breaks both typed lookups.
 */
private fun provideActivityPresenter(scope : Scope, params : ParametersHolder) : TrackingPreferencePresenter {
    val trackingPreferenceParams3 = params.elementAt<TrackingPreferenceView>(0, TrackingPreferenceView::class);
    val appCompatActivity9 = scope.get<SetTrackingUseCase>(SetTrackingUseCase::class, null, null);
    val trackingPreferenceParams4 = scope.get<ResetTrackingUseCase>(ResetTrackingUseCase::class, null, null);
    val appCompatActivity7 = params.elementAt<MvpPresenterParams>(1, MvpPresenterParams::class);
    
    return TrackingPreferencePresenter(trackingPreferenceParams3, appCompatActivity9, trackingPreferenceParams4, appCompatActivity7);
}

// Registers the presenters as factories and their dependencies as singletons in the root scope.
private fun navigationParams(params : ForceUpdateView) : ParametersHolder {
    return parametersOf(params);
}

/**
 * ForceUpdatePresenter needs only its view and MvpPresenterParams, and both are built around the
 * one ForceUpdateView.
 */
private fun provideNavigationPresenter(scope : Scope, params : ParametersHolder) : ForceUpdatePresenter {
    val qualifier = params.elementAt<ForceUpdateView>(0, ForceUpdateView::class);
    val viewModelFactory = scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, { navigationParams(qualifier) });
    
    return ForceUpdatePresenter(qualifier, viewModelFactory);
}

private fun accountParams(params : WhatsNewPagesParams) : ParametersHolder {
    return parametersOf(params);
}

/**
 * The caller must supply a WhatsNewPagesParams at index 0. The same object goes both to the
 * presenter and, through the lambda, to MvpPresenterParams.
 */
private fun provideAccountPresenter(scope : Scope, params : ParametersHolder) : WhatsNewPresenter {
    var whatsNewPagesParams : WhatsNewPagesParams = params.elementAt<WhatsNewPagesParams>(0, WhatsNewPagesParams::class);
    
    var whatsNewPagesProvider : WhatsNewPagesProvider = scope.get<WhatsNewPagesProvider>(WhatsNewPagesProvider::class, null, null);
    var markPagesSeen : MarkPagesSeenUseCase = scope.get<MarkPagesSeenUseCase>(MarkPagesSeenUseCase::class, null, null);
    var whatsNewPagesMapper : WhatsNewPageMapper = scope.get<WhatsNewPageMapper>(WhatsNewPageMapper::class, null, null);
    var onboardingPagesMapper : () -> ParametersHolder = { accountParams(whatsNewPagesParams) };
    
    return WhatsNewPresenter(whatsNewPagesParams, whatsNewPagesProvider, markPagesSeen, whatsNewPagesMapper, scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, onboardingPagesMapper));
}

/**
 * This has no dependencies. Because it is registered as a singleton, one mapper is shared by every
 * WhatsNewPresenter.
 */
private fun provideStoreSettings(scope : Scope, params : ParametersHolder) : WhatsNewPageMapper {
    return WhatsNewPageMapper();
}

/**
 * Both widget-config bindings are built on the CodecFactory binding. That binding is served by a
 * WidgetCrashRepository.
 */
private fun provideCacheStore(scope : Scope, params : ParametersHolder) : WidgetConfigToggle {
    return WidgetConfigToggle(scope.get<CodecFactory>(CodecFactory::class, null, null));
}

private fun provideCacheReader(scope : Scope, params : ParametersHolder) : WidgetConfigLoader {
    return WidgetConfigLoader(scope.get<CodecFactory>(CodecFactory::class, null, null));
}

private fun provideLocaleRepository(scope : Scope, params : ParametersHolder) : ObserveUnreadNotificationCountUseCase {
    return ObserveUnreadNotificationCountUseCase(scope.get<ObserveNotificationCenterItemsFromDbUseCase>(ObserveNotificationCenterItemsFromDbUseCase::class, null, null));
}

/**
 * The declared return type is CodecFactory, so consumers see only that type. The instance is a
 * WidgetCrashRepository backed by the KeyValueRepository.
 */
private fun provideHttpClient(scope : Scope, params : ParametersHolder) : CodecFactory {
    return WidgetCrashRepository(scope.get<KeyValueRepository>(KeyValueRepository::class, null, null));
}

private fun defineModules(module : Module) {
    // Every definition goes to the root scope, whose qualifier Koin names "_root_".
    val companion : ScopeRegistry.Companion = ScopeRegistry.Companion;
    val definitionKind = Kind.Factory;
    // sessionName is reassigned for each definition. BeanDefinition already received the lambda value, so
    // reassigning the variable leaves earlier definitions unchanged.
    var sessionName : (Scope, ParametersHolder) -> Any = { arg1 : Scope, arg2 : ParametersHolder -> provideDeeplinkPresenter(arg1, arg2) };
    val scopeQualifier1 = named("_root_");
    val reservedNamesVitrine1 = emptyList<KClass<*>>();
    val beanDefinition1 = BeanDefinition(scopeQualifier1, LaunchPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine1);
    val factoryDefinition1 = FactoryInstanceFactory(beanDefinition1);
    module.indexPrimaryType(factoryDefinition1);
    KoinDefinition(module, factoryDefinition1);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideNavigationPresenter(arg1, arg2) };
    val scopeQualifier3 = named("_root_");
    val reservedNamesVitrine3 = emptyList<KClass<*>>();
    val beanDefinition3 = BeanDefinition(scopeQualifier3, ForceUpdatePresenter::class, null, sessionName, definitionKind, reservedNamesVitrine3);
    val factoryDefinition3 = FactoryInstanceFactory(beanDefinition3);
    module.indexPrimaryType(factoryDefinition3);
    KoinDefinition(module, factoryDefinition3);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideAccountPresenter(arg1, arg2) };
    val scopeQualifier5 = named("_root_");
    val reservedNamesVitrine5 = emptyList<KClass<*>>();
    val beanDefinition5 = BeanDefinition(scopeQualifier5, WhatsNewPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine5);
    val factoryDefinition5 = FactoryInstanceFactory(beanDefinition5);
    module.indexPrimaryType(factoryDefinition5);
    KoinDefinition(module, factoryDefinition5);
    // From here on most definitions use the Singleton kind. The exception is
    // DebugSettingsPresenter below, which still passes definitionKind.
    val definitionKind1 = Kind.Singleton;
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideStoreSettings(arg1, arg2) };
    val scopeQualifier6 = named("_root_");
    val reservedNamesVitrine6 = emptyList<KClass<*>>();
    val beanDefinition6 = BeanDefinition(scopeQualifier6, WhatsNewPageMapper::class, null, sessionName, definitionKind1, reservedNamesVitrine6);
    val singleFactoryDefinition = SingleInstanceFactory(beanDefinition6);
    module.indexPrimaryType(singleFactoryDefinition);
    // Only singleton definitions take this extra module._createdAtStart/module.h step. The factory definitions
    // above and DebugSettingsPresenter skip it.
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition);
    }
    KoinDefinition(module, singleFactoryDefinition);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideAuthInterceptor(arg1, arg2) };
    val scopeQualifier7 = named("_root_");
    val reservedNamesVitrine7 = emptyList<KClass<*>>();
    val beanDefinition7 = BeanDefinition(scopeQualifier7, CookieSetter::class, null, sessionName, definitionKind1, reservedNamesVitrine7);
    val singleFactoryDefinition1 = SingleInstanceFactory(beanDefinition7);
    module.indexPrimaryType(singleFactoryDefinition1);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition1);
    }
    KoinDefinition(module, singleFactoryDefinition1);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideTokenStore(arg1, arg2) };
    val scopeQualifier8 = named("_root_");
    val reservedNamesVitrine8 = emptyList<KClass<*>>();
    val beanDefinition8 = BeanDefinition(scopeQualifier8, CookieCompletableProvider::class, null, sessionName, definitionKind1, reservedNamesVitrine8);
    val singleFactoryDefinition2 = SingleInstanceFactory(beanDefinition8);
    module.indexPrimaryType(singleFactoryDefinition2);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition2);
    }
    KoinDefinition(module, singleFactoryDefinition2);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideSessionRepository(arg1, arg2) };
    val scopeQualifier9 = named("_root_");
    val reservedNamesVitrine9 = emptyList<KClass<*>>();
    val beanDefinition9 = BeanDefinition(scopeQualifier9, DemoCookieProvider::class, null, sessionName, definitionKind1, reservedNamesVitrine9);
    val singleFactoryDefinition3 = SingleInstanceFactory(beanDefinition9);
    module.indexPrimaryType(singleFactoryDefinition3);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition3);
    }
    KoinDefinition(module, singleFactoryDefinition3);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideOnboardingPresenter(arg1, arg2) };
    val scopeQualifier2 = named("_root_");
    val reservedNamesVitrine2 = emptyList<KClass<*>>();
    val beanDefinition2 = BeanDefinition(scopeQualifier2, OnboardingPresenter::class, null, sessionName, definitionKind, reservedNamesVitrine2);
    val factoryDefinition2 = FactoryInstanceFactory(beanDefinition2);
    module.indexPrimaryType(factoryDefinition2);
    KoinDefinition(module, factoryDefinition2);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideActivityPresenter(arg1, arg2) };
    val scopeQualifier4 = named("_root_");
    val reservedNamesVitrine4 = emptyList<KClass<*>>();
    val beanDefinition4 = BeanDefinition(scopeQualifier4, TrackingPreferencePresenter::class, null, sessionName, definitionKind, reservedNamesVitrine4);
    val factoryDefinition4 = FactoryInstanceFactory(beanDefinition4);
    module.indexPrimaryType(factoryDefinition4);
    KoinDefinition(module, factoryDefinition4);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideCacheStore(arg1, arg2) };
    val scopeQualifier11 = named("_root_");
    val reservedNamesVitrine11 = emptyList<KClass<*>>();
    val beanDefinition11 = BeanDefinition(scopeQualifier11, WidgetConfigToggle::class, null, sessionName, definitionKind1, reservedNamesVitrine11);
    val singleFactoryDefinition4 = SingleInstanceFactory(beanDefinition11);
    module.indexPrimaryType(singleFactoryDefinition4);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition4);
    }
    KoinDefinition(module, singleFactoryDefinition4);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideCacheReader(arg1, arg2) };
    val scopeQualifier12 = named("_root_");
    val reservedNamesVitrine12 = emptyList<KClass<*>>();
    val beanDefinition12 = BeanDefinition(scopeQualifier12, WidgetConfigLoader::class, null, sessionName, definitionKind1, reservedNamesVitrine12);
    val singleFactoryDefinition5 = SingleInstanceFactory(beanDefinition12);
    module.indexPrimaryType(singleFactoryDefinition5);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition5);
    }
    KoinDefinition(module, singleFactoryDefinition5);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideLocaleRepository(arg1, arg2) };
    val scopeQualifier13 = named("_root_");
    val reservedNamesVitrine13 = emptyList<KClass<*>>();
    val beanDefinition13 = BeanDefinition(scopeQualifier13, ObserveUnreadNotificationCountUseCase::class, null, sessionName, definitionKind1, reservedNamesVitrine13);
    val singleFactoryDefinition6 = SingleInstanceFactory(beanDefinition13);
    module.indexPrimaryType(singleFactoryDefinition6);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition6);
    }
    KoinDefinition(module, singleFactoryDefinition6);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideHttpClient(arg1, arg2) };
    val scopeQualifier14 = named("_root_");
    val reservedNamesVitrine14 = emptyList<KClass<*>>();
    // The definition is keyed on CodecFactory. No definition in this module is keyed on
    // WidgetCrashRepository itself.
    val beanDefinition14 = BeanDefinition(scopeQualifier14, CodecFactory::class, null, sessionName, definitionKind1, reservedNamesVitrine14);
    val singleFactoryDefinition7 = SingleInstanceFactory(beanDefinition14);
    module.indexPrimaryType(singleFactoryDefinition7);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition7);
    }
    KoinDefinition(module, singleFactoryDefinition7);
    sessionName = { arg1 : Scope, arg2 : ParametersHolder -> provideDeviceRepository(arg1, arg2) };
    val scopeQualifier15 = named("_root_");
    val reservedNamesVitrine15 = emptyList<KClass<*>>();
    // As a singleton, SubscriptionTracker keeps the AnalyticsTracker, SyncUseCase and
    // LoadSubscriptionUseCase it resolved the first time it was built.
    val beanDefinition15 = BeanDefinition(scopeQualifier15, SubscriptionTracker::class, null, sessionName, definitionKind1, reservedNamesVitrine15);
    val singleFactoryDefinition8 = SingleInstanceFactory(beanDefinition15);
    module.indexPrimaryType(singleFactoryDefinition8);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition8);
    }
    KoinDefinition(module, singleFactoryDefinition8);
}

private fun provideDeviceRepository(scope : Scope, params : ParametersHolder) : SubscriptionTracker {
    return SubscriptionTracker(scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), scope.get<SyncUseCase>(SyncUseCase::class, null, null), scope.get<LoadSubscriptionUseCase>(LoadSubscriptionUseCase::class, null, null));
}
