/*
 * Builds one Koin module by hand with Koin's internal definition API and hands it out through
 * getModule. The module is built once, from the top-level value below. The presenters are
 * registered as factories; each expects its screen's view or parameters object from the caller and
 * gets the rest of its dependencies from the root scope. The remaining beans are singletons that
 * take their collaborators from the same scope. The Suppress annotation below lets this file reach
 * Koin members marked internal, such as indexPrimaryType, prepareForCreationAtStart and
 * _createdAtStart.
 */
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
import org.koin.core.scope.Scope
import org.koin.dsl.module
import kotlin.reflect.KClass

/**
 * Passing false as createdAtStart makes _createdAtStart false, so the prepareForCreationAtStart
 * branches in defineModules never run and each singleton is built on its first lookup. Module
 * building calls defineModules once, while this top-level value is being initialised.
 */
private val kt2Module : Module = module(false, ::defineModules)
/**
 * Returns the same Module instance on every call, so loading it twice hands Koin the same
 * definitions twice.
 */
fun getModule() : Module {
    return kt2Module;
}

/**
 * CookieSetter, CookieCompletableProvider and DemoCookieProvider each look up CookieRepository by
 * class with no qualifier, so all three get whatever that single root-scope binding supplies.
 */
private fun provideCookieSetter(scope : Scope, params : ParametersHolder) : CookieSetter {
    return CookieSetter(scope.get<CookieRepository>(CookieRepository::class, null, null));
}

private fun provideCookieCompletableProvider(scope : Scope, params : ParametersHolder) : CookieCompletableProvider {
    return CookieCompletableProvider(scope.get<CookieRepository>(CookieRepository::class, null, null));
}

private fun provideDemoCookieProvider(scope : Scope, params : ParametersHolder) : DemoCookieProvider {
    return DemoCookieProvider(scope.get<CookieRepository>(CookieRepository::class, null, null), scope.get<EnvironmentRepository>(EnvironmentRepository::class, null, null));
}

/**
 * Wraps the splash view as the only parameter for the MvpPresenterParams lookup in
 * provideLaunchPresenter, so that definition receives the same view the presenter got.
 */
private fun launchParams(params : SplashView) : ParametersHolder {
    return parametersOf(params);
}

/**
 * Reads the SplashView from index 0 of the caller's parameters; Koin's elementAt throws when the
 * holder has fewer elements than that index needs. Every other dependency comes from the root
 * scope by class.
 */
private fun provideLaunchPresenter(scope : Scope, params : ParametersHolder) : LaunchPresenter {
    val view = params.elementAt<SplashView>(0, SplashView::class);
    val validateTokenUseCase = scope.get<SyncUseCase>(SyncUseCase::class, null, null);
    val logoutExecutor = scope.get<AppConfig>(AppConfig::class, null, null);
    val checkFirstAppRunUseCase = scope.get<RepositoryListUseCase>(RepositoryListUseCase::class, null, null);
    val checkShowPrivacyPolicyUseCase = scope.get<PrivacyPolicyRepository>(PrivacyPolicyRepository::class, null, null);
    val eventTracker = scope.get<EventLogger>(EventLogger::class, null, null);
    val detectClearAppDataUseCase = scope.get<NegateBooleanUseCase>(NegateBooleanUseCase::class, null, null);
    val setTemporaryLocaleUseCase = scope.get<LocaleInitializer>(LocaleInitializer::class, null, null);
    val loadMarketUrlUseCase = scope.get<LoadMarketUrlUseCase>(LoadMarketUrlUseCase::class, null, null);
    // The four deeplink Strings share the type String, so only their named qualifiers tell them
    // apart; without a qualifier all four lookups would ask for one unqualified String binding.
    val exploreDeeplink = scope.get<String>(String::class, named("explore deeplink"), null);
    val internalUrlDeeplink = scope.get<String>(String::class, named("internal url deeplink"), null);
    val createdRecipeDeeplink = scope.get<String>(String::class, named("created recipe deeplink"), null);
    val myProfileDeeplink = scope.get<String>(String::class, named("my profile deeplink"), null);
    val hasEnvironmentUseCase = scope.get<LoadEnvironmentUseCase>(LoadEnvironmentUseCase::class, null, null);
    
    // The arguments are positional, so this call, not the order of the lookups above, decides what
    // each constructor parameter gets. Here the NegateBooleanUseCase goes sixth and the
    // EventLogger seventh, the reverse of how they were fetched.
    return LaunchPresenter(view, validateTokenUseCase, logoutExecutor, checkFirstAppRunUseCase, checkShowPrivacyPolicyUseCase, detectClearAppDataUseCase, eventTracker, setTemporaryLocaleUseCase, loadMarketUrlUseCase, exploreDeeplink, internalUrlDeeplink, createdRecipeDeeplink, myProfileDeeplink, hasEnvironmentUseCase, scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, { launchParams(view) }));
}

/**
 * Same wrapping as launchParams, for the onboarding view.
 */
private fun onboardingParams(params : OnboardingView) : ParametersHolder {
    return parametersOf(params);
}

/**
 * Takes the OnboardingView from index 0 and builds the parameter lambda for the MvpPresenterParams
 * lookup. The lambda holds on to that view, so the shared presenter parameters see the same view
 * as the presenter.
 */
private fun provideOnboardingPresenter(scope : Scope, params : ParametersHolder) : OnboardingPresenter {
    var onboardingView : OnboardingView = params.elementAt<OnboardingView>(0, OnboardingView::class);
    
    var presenterParams : () -> ParametersHolder = { onboardingParams(onboardingView) };
    return OnboardingPresenter(onboardingView, scope.get<RepositoryCompletableUseCase>(RepositoryCompletableUseCase::class, null, null), scope.get<TrackingPromptUseCase>(TrackingPromptUseCase::class, null, null), scope.get<XmlListReader>(XmlListReader::class, null, null), scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, presenterParams));
}

/**
 * This expects two params: a TrackingPreferenceView at index 0 and its MvpPresenterParams at index 1. A
 * caller passing them in the other order breaks both typed lookups.
 */
private fun provideTrackingPreferencePresenter(scope : Scope, params : ParametersHolder) : TrackingPreferencePresenter {
    val view = params.elementAt<TrackingPreferenceView>(0, TrackingPreferenceView::class);
    val setTrackingPreferenceUseCase = scope.get<SetTrackingUseCase>(SetTrackingUseCase::class, null, null);
    val setTrackingSeenUseCase = scope.get<ResetTrackingUseCase>(ResetTrackingUseCase::class, null, null);
    // This is the only presenter here that takes its MvpPresenterParams from the caller's
    // parameters rather than resolving it from the scope. Whatever the caller puts at index 1 goes
    // to the constructor unchanged.
    val mvpPresenterParams = params.elementAt<MvpPresenterParams>(1, MvpPresenterParams::class);
    
    return TrackingPreferencePresenter(view, setTrackingPreferenceUseCase, setTrackingSeenUseCase, mvpPresenterParams);
}

// Registers the presenters as factories and their dependencies as singletons in the root scope.
private fun forceUpdateParams(params : ForceUpdateView) : ParametersHolder {
    return parametersOf(params);
}

/**
 * Needs only its view and the MvpPresenterParams resolved for that view, which it gets through
 * forceUpdateParams.
 */
private fun provideForceUpdatePresenter(scope : Scope, params : ParametersHolder) : ForceUpdatePresenter {
    val view = params.elementAt<ForceUpdateView>(0, ForceUpdateView::class);
    val mvpPresenterParams = scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, { forceUpdateParams(view) });
    
    return ForceUpdatePresenter(view, mvpPresenterParams);
}

/**
 * Wraps the pages parameters object, not a view, as the only parameter for the MvpPresenterParams
 * lookup.
 */
private fun whatsNewParams(params : WhatsNewPagesParams) : ParametersHolder {
    return parametersOf(params);
}

/**
 * The caller's WhatsNewPagesParams at index 0 is used twice: it is the presenter's first
 * constructor argument, and the lambda passes it on to the MvpPresenterParams lookup. The
 * provider, the seen-marking use case and the mapper come from the root scope, and the mapper is
 * the singleton defined below.
 */
private fun provideWhatsNewPresenter(scope : Scope, params : ParametersHolder) : WhatsNewPresenter {
    var whatsNewPagesParams : WhatsNewPagesParams = params.elementAt<WhatsNewPagesParams>(0, WhatsNewPagesParams::class);
    
    var whatsNewPagesProvider : WhatsNewPagesProvider = scope.get<WhatsNewPagesProvider>(WhatsNewPagesProvider::class, null, null);
    var markPagesSeen : MarkPagesSeenUseCase = scope.get<MarkPagesSeenUseCase>(MarkPagesSeenUseCase::class, null, null);
    var whatsNewPagesMapper : WhatsNewPageMapper = scope.get<WhatsNewPageMapper>(WhatsNewPageMapper::class, null, null);
    var presenterParams : () -> ParametersHolder = { whatsNewParams(whatsNewPagesParams) };
    
    return WhatsNewPresenter(whatsNewPagesParams, whatsNewPagesProvider, markPagesSeen, whatsNewPagesMapper, scope.get<MvpPresenterParams>(MvpPresenterParams::class, null, presenterParams));
}

/**
 * Takes no dependencies; because it is registered as a singleton, every WhatsNewPresenter built by
 * the factory shares one mapper.
 */
private fun provideWhatsNewPageMapper(scope : Scope, params : ParametersHolder) : WhatsNewPageMapper {
    return WhatsNewPageMapper();
}

/**
 * WidgetConfigToggle and WidgetConfigLoader both resolve CodecFactory, which provideCodecFactory
 * binds as a singleton, so both hold the same WidgetCrashRepository instance.
 */
private fun provideWidgetConfigToggle(scope : Scope, params : ParametersHolder) : WidgetConfigToggle {
    return WidgetConfigToggle(scope.get<CodecFactory>(CodecFactory::class, null, null));
}

private fun provideWidgetConfigLoader(scope : Scope, params : ParametersHolder) : WidgetConfigLoader {
    return WidgetConfigLoader(scope.get<CodecFactory>(CodecFactory::class, null, null));
}

/**
 * Builds the unread-count use case on top of the notification-center observer resolved from the
 * scope; being a singleton, it wraps one observer instance for the whole app.
 */
private fun provideUnreadNotificationCountUseCase(scope : Scope, params : ParametersHolder) : ObserveUnreadNotificationCountUseCase {
    return ObserveUnreadNotificationCountUseCase(scope.get<ObserveNotificationCenterItemsFromDbUseCase>(ObserveNotificationCenterItemsFromDbUseCase::class, null, null));
}

/**
 * CodecFactory is served by a WidgetCrashRepository built over the key-value store. The definition
 * lists no secondary types, so a lookup for WidgetCrashRepository itself does not match this bean.
 */
private fun provideCodecFactory(scope : Scope, params : ParametersHolder) : CodecFactory {
    return WidgetCrashRepository(scope.get<KeyValueRepository>(KeyValueRepository::class, null, null));
}

/**
 * Registers each bean in the same steps: wrap its provider in a BeanDefinition, put that in a
 * factory or singleton InstanceFactory, and index it under its class with no qualifier in the root
 * scope. The provider lookups above use exactly that key (class and null qualifier) when they call
 * get.
 */
private fun defineModules(module : Module) {
    // Every definition goes to the root scope, whose qualifier Koin names "_root_".
    val definitionKind = Kind.Factory;
    // definition is reassigned for each bean. BeanDefinition already received the lambda value, so
    // reassigning the variable leaves earlier definitions unchanged.
    var definition : (Scope, ParametersHolder) -> Any = { arg1 : Scope, arg2 : ParametersHolder -> provideLaunchPresenter(arg1, arg2) };
    val scopeQualifier1 = named("_root_");
    val secondaryTypes1 = emptyList<KClass<*>>();
    // Arguments: scope qualifier, primary class, bean qualifier (null), provider, kind, and
    // secondary types. The empty list means the bean is found only by its exact primary class.
    val beanDefinition1 = BeanDefinition(scopeQualifier1, LaunchPresenter::class, null, definition, definitionKind, secondaryTypes1);
    // FactoryInstanceFactory runs the provider again on every lookup, so each request gets a new
    // LaunchPresenter bound to the view it was passed.
    val factoryDefinition1 = FactoryInstanceFactory(beanDefinition1);
    module.indexPrimaryType(factoryDefinition1);
    // The returned wrapper is dropped because nothing, such as an extra type binding, is chained
    // onto this definition.
    KoinDefinition(module, factoryDefinition1);
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideForceUpdatePresenter(arg1, arg2) };
    val scopeQualifier3 = named("_root_");
    val secondaryTypes3 = emptyList<KClass<*>>();
    val beanDefinition3 = BeanDefinition(scopeQualifier3, ForceUpdatePresenter::class, null, definition, definitionKind, secondaryTypes3);
    val factoryDefinition3 = FactoryInstanceFactory(beanDefinition3);
    module.indexPrimaryType(factoryDefinition3);
    KoinDefinition(module, factoryDefinition3);
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideWhatsNewPresenter(arg1, arg2) };
    val scopeQualifier5 = named("_root_");
    val secondaryTypes5 = emptyList<KClass<*>>();
    val beanDefinition5 = BeanDefinition(scopeQualifier5, WhatsNewPresenter::class, null, definition, definitionKind, secondaryTypes5);
    val factoryDefinition5 = FactoryInstanceFactory(beanDefinition5);
    module.indexPrimaryType(factoryDefinition5);
    KoinDefinition(module, factoryDefinition5);
    // From here on, definitionKind1 marks singletons, but the onboarding and tracking-preference
    // presenters further down still pass definitionKind and stay factories.
    val definitionKind1 = Kind.Singleton;
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideWhatsNewPageMapper(arg1, arg2) };
    val scopeQualifier6 = named("_root_");
    val secondaryTypes6 = emptyList<KClass<*>>();
    val beanDefinition6 = BeanDefinition(scopeQualifier6, WhatsNewPageMapper::class, null, definition, definitionKind1, secondaryTypes6);
    // SingleInstanceFactory keeps the first object the provider returns and hands back that same
    // object on every later lookup in the Koin app.
    val singleFactoryDefinition = SingleInstanceFactory(beanDefinition6);
    module.indexPrimaryType(singleFactoryDefinition);
    // Only singleton definitions take this extra module._createdAtStart/prepareForCreationAtStart step. The factory definitions
    // above and DebugSettingsPresenter skip it.
    if (module._createdAtStart) {
        // Queues the singleton to be created eagerly when Koin starts. As this module is built
        // with createdAtStart false, the call is skipped here and at every later singleton.
        module.prepareForCreationAtStart(singleFactoryDefinition);
    }
    KoinDefinition(module, singleFactoryDefinition);
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideCookieSetter(arg1, arg2) };
    val scopeQualifier7 = named("_root_");
    val secondaryTypes7 = emptyList<KClass<*>>();
    val beanDefinition7 = BeanDefinition(scopeQualifier7, CookieSetter::class, null, definition, definitionKind1, secondaryTypes7);
    val singleFactoryDefinition1 = SingleInstanceFactory(beanDefinition7);
    module.indexPrimaryType(singleFactoryDefinition1);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition1);
    }
    KoinDefinition(module, singleFactoryDefinition1);
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideCookieCompletableProvider(arg1, arg2) };
    val scopeQualifier8 = named("_root_");
    val secondaryTypes8 = emptyList<KClass<*>>();
    val beanDefinition8 = BeanDefinition(scopeQualifier8, CookieCompletableProvider::class, null, definition, definitionKind1, secondaryTypes8);
    val singleFactoryDefinition2 = SingleInstanceFactory(beanDefinition8);
    module.indexPrimaryType(singleFactoryDefinition2);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition2);
    }
    KoinDefinition(module, singleFactoryDefinition2);
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideDemoCookieProvider(arg1, arg2) };
    val scopeQualifier9 = named("_root_");
    val secondaryTypes9 = emptyList<KClass<*>>();
    val beanDefinition9 = BeanDefinition(scopeQualifier9, DemoCookieProvider::class, null, definition, definitionKind1, secondaryTypes9);
    val singleFactoryDefinition3 = SingleInstanceFactory(beanDefinition9);
    module.indexPrimaryType(singleFactoryDefinition3);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition3);
    }
    KoinDefinition(module, singleFactoryDefinition3);
    // Registered after several singletons, but it uses definitionKind and FactoryInstanceFactory,
    // so each lookup builds a new OnboardingPresenter.
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideOnboardingPresenter(arg1, arg2) };
    val scopeQualifier2 = named("_root_");
    val secondaryTypes2 = emptyList<KClass<*>>();
    val beanDefinition2 = BeanDefinition(scopeQualifier2, OnboardingPresenter::class, null, definition, definitionKind, secondaryTypes2);
    val factoryDefinition2 = FactoryInstanceFactory(beanDefinition2);
    module.indexPrimaryType(factoryDefinition2);
    KoinDefinition(module, factoryDefinition2);
    // Also a factory. Callers must supply both the view and the MvpPresenterParams, as
    // provideTrackingPreferencePresenter reads index 0 and index 1.
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideTrackingPreferencePresenter(arg1, arg2) };
    val scopeQualifier4 = named("_root_");
    val secondaryTypes4 = emptyList<KClass<*>>();
    val beanDefinition4 = BeanDefinition(scopeQualifier4, TrackingPreferencePresenter::class, null, definition, definitionKind, secondaryTypes4);
    val factoryDefinition4 = FactoryInstanceFactory(beanDefinition4);
    module.indexPrimaryType(factoryDefinition4);
    KoinDefinition(module, factoryDefinition4);
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideWidgetConfigToggle(arg1, arg2) };
    val scopeQualifier11 = named("_root_");
    val secondaryTypes11 = emptyList<KClass<*>>();
    val beanDefinition11 = BeanDefinition(scopeQualifier11, WidgetConfigToggle::class, null, definition, definitionKind1, secondaryTypes11);
    val singleFactoryDefinition4 = SingleInstanceFactory(beanDefinition11);
    module.indexPrimaryType(singleFactoryDefinition4);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition4);
    }
    KoinDefinition(module, singleFactoryDefinition4);
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideWidgetConfigLoader(arg1, arg2) };
    val scopeQualifier12 = named("_root_");
    val secondaryTypes12 = emptyList<KClass<*>>();
    val beanDefinition12 = BeanDefinition(scopeQualifier12, WidgetConfigLoader::class, null, definition, definitionKind1, secondaryTypes12);
    val singleFactoryDefinition5 = SingleInstanceFactory(beanDefinition12);
    module.indexPrimaryType(singleFactoryDefinition5);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition5);
    }
    KoinDefinition(module, singleFactoryDefinition5);
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideUnreadNotificationCountUseCase(arg1, arg2) };
    val scopeQualifier13 = named("_root_");
    val secondaryTypes13 = emptyList<KClass<*>>();
    val beanDefinition13 = BeanDefinition(scopeQualifier13, ObserveUnreadNotificationCountUseCase::class, null, definition, definitionKind1, secondaryTypes13);
    val singleFactoryDefinition6 = SingleInstanceFactory(beanDefinition13);
    module.indexPrimaryType(singleFactoryDefinition6);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition6);
    }
    KoinDefinition(module, singleFactoryDefinition6);
    // The two widget-config singletons above depend on this binding. Koin resolves it when they
    // are first built, not at registration, so registering it after them is fine.
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideCodecFactory(arg1, arg2) };
    val scopeQualifier14 = named("_root_");
    val secondaryTypes14 = emptyList<KClass<*>>();
    val beanDefinition14 = BeanDefinition(scopeQualifier14, CodecFactory::class, null, definition, definitionKind1, secondaryTypes14);
    val singleFactoryDefinition7 = SingleInstanceFactory(beanDefinition14);
    module.indexPrimaryType(singleFactoryDefinition7);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition7);
    }
    KoinDefinition(module, singleFactoryDefinition7);
    // provideSubscriptionTracker is declared after this function; Kotlin top-level functions can
    // be referenced before their declaration.
    definition = { arg1 : Scope, arg2 : ParametersHolder -> provideSubscriptionTracker(arg1, arg2) };
    val scopeQualifier15 = named("_root_");
    val secondaryTypes15 = emptyList<KClass<*>>();
    val beanDefinition15 = BeanDefinition(scopeQualifier15, SubscriptionTracker::class, null, definition, definitionKind1, secondaryTypes15);
    val singleFactoryDefinition8 = SingleInstanceFactory(beanDefinition15);
    module.indexPrimaryType(singleFactoryDefinition8);
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(singleFactoryDefinition8);
    }
    KoinDefinition(module, singleFactoryDefinition8);
}

/**
 * Combines the analytics tracker, the SyncUseCase (also injected into LaunchPresenter) and the
 * subscription loader. As a singleton it is built once, on its first lookup.
 */
private fun provideSubscriptionTracker(scope : Scope, params : ParametersHolder) : SubscriptionTracker {
    return SubscriptionTracker(scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), scope.get<SyncUseCase>(SyncUseCase::class, null, null), scope.get<LoadSubscriptionUseCase>(LoadSubscriptionUseCase::class, null, null));
}
