/*
 * Builds the Koin dependency graph for signing in and out, registration, subscriptions, account
 * screens and choosing a market and language. `single` definitions are shared app-wide, while
 * `factory` definitions build a new presenter for each screen. Those factories take the screen's
 * view, and sometimes its activity, as parameters and pass them on with `parametersOf`, so
 * dependent definitions receive the same view. Retrofit clients, URL sources, handler lists and
 * resource strings are told apart by `named` qualifiers, which must match between a definition and
 * every place that reads it. The module is reached only through `getAppModule`.
 */
package app.auth2

import app.account2.AccountManagerRepository
import app.account2.PrivacyPolicyUpdateCheck
import app.auth.login.WeChatLoginDataSource
import app.login.WeChatLoginRepository
import app.profile.CheckPrivacyPolicyUpdateSeenUseCase
import app.profile.LoadProfileLinkIdentifiersUseCase
import app.account2.OwnershipSyncUseCase
import app.account2.ProfileLoader
import app.account2.RecentSubscriptionCheck
import app.account2.SessionRepositoryUseCase
import app.account2.SubscriptionAutoRenewCheck
import authdata.AccountManagerRepositoryImpl
import app.account.auth.AuthApi
import app.account.auth.AuthApi2
import app.account.auth.AuthResponseMapper
import app.account.auth.AuthV2ResponseMapper
import app.account.auth.BasicAuthInterceptor
import app.account.auth.BearerAuthInterceptor
import app.account.auth.UserInfoMapper
import app.account.auth.WeChatResponseMapper
import com.evromex.android.accountweb.data.login.LoginRepositoryImpl
import com.evromex.android.accountweb.data.login.PkceChallengeGenerator
import com.evromex.android.accountweb.data.login.StateGenerator
import com.evromex.android.foundation.domain.profile.LoadProfileUseCase
import login.LoginRepository
import app.login3.LogoutPresenter
import app.account2.LogoutUseCase
import app.data.AppConfig
import app.login3.AdditionalInformationPresenter
import locale.selection.DialogView
import app.login3.Renderable
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.auth.subscription.OwnershipRepository
import app.home.api.LorneTroApi as OwnershipHomeApi
import app.recipe.mapping.OwnedRecipeIdFromDbMapper
import app.recipe.mapping.OwnedRecipeIdLocalDataSource
import app.recipe.mapping.OwnedRecipeIdToDbMapper
import app.recipe.mapping.OwnershipApi
import app.recipe.mapping.OwnershipRepositoryImpl
import app.recipe.mapping.SubscriptionDtoMapper
import network.home.HomeDocumentSource
import retrofit2.Retrofit
import app.account.auth.PrivacyPolicyRepository
import app.account2.PrivacyPolicyChecker
import app.home.network.LorneTroApi
import app.login2.SignInRepository
import com.evromex.android.accountweb.data.login.SignInRepositoryImpl
import com.garrorio.evromex.R
import app.account2.MarketResolver
import app.account2.MarketUrlLoader
import app.data.config.LoadMarketUrlUseCase
import app.data.config.LoadMarketUrlListUseCase
import app.data.config.MarketUrlListLoader
import app.locale.LocaleInitializer
import app.locale.LocaleRepository
import app.recipe.repository.RecipeDataProvider
import locale.markets.LocalizationMarketsRepository
import localeselection.LocaleSelectionSource
import localestore.LanguageKeyValueRepository
import localestore.LocaleKeyValueRepository
import market.MarketCountryKeyValueRepository
import market.MarketCountryRepository
import selectlocale.LocaleSelectionRepository
import selectlocale.LocalizationConfigMapper
import network.home.ScsHomeSource
import org.koin.android.ext.koin.androidContext
import app.auth.subscription.IsActiveSubscriptionUseCase
import app.auth.subscription.LoadSubscriptionUseCase
import app.auth.subscription.IsFullSubscriptionUseCase
import app.auth.login.CompleteLoginUseCase
import app.auth.login.WeChatTokenProvider
import app.auth.AccessTokenRepository
import app.data.config.SyncUseCase
import app.account.RecipeDetailPresenter
import app.account.RecipeDetailView
import app.account.ResetPasswordPresenter
import app.account.ResetPasswordView
import app.usecases.DeleteAccountUseCase
import presenter.DeleteAccountView
import presenter.DeleteAccountViewModel
import app.usecases.ResetPasswordUseCaseImpl
import com.evromex.android.foundation.domain.profile.ResetPasswordUseCase
import app.account2.AnalyticsTracker
import app.account2.EventBusImpl
import app.auth.login.ThirdPartyLoginAvailability
import app.auth.login.WeChatTokenLinker
import app.data.ConnectivityCheck
import app.data.config.EnvironmentRepository
import app.login3.CookingView
import app.login3.LoginLegacyPresenter2
import app.config.CodeGrantSignInPresenter
import app.webview.WebViewContract
import config.CodeGrantLoginPresenter
import registration.RegistrationWebViewPresenter
import account.registration.AccountRegistryRepository
import app.account.auth.SignInSmsRepository
import app.account3.AccountRegistry
import app.account3.LoginInteractor
import app.market.DistinctFeatureToggles
import app.remoteconfig.ConfigDefaultProvider
import app.remoteconfig.ConfigEntryProvider
import app.security.crypto.AesEncryptionRepository
import app.security.crypto.TextEncryptor
import auth.login.SignInSmsDataSource
import registration.RegisterPresenter
import registration.RegisterPresenterParams
import registration.RegisterSuccessPresenterParams
import registration.RegisterSuccessView
import registration.SignInV2Presenter
import app.login3.LoginPresenter
import trackingpermission.TrackingPermissionPresenter
import trackingpermission.TrackingPermissionView
import auth.wechat2.WeChatSignInPresenter
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.presentation.base.MvpPresenterParams
import auth.login.AuthService
import auth.login.LoginHandler
import wechat.WeChatStandIn
import app.auth.login.SaveWeChatTokenUseCase
import thirdpartytoken.SaveLoginTokenUseCase
import login.Notifier
import locale.selection.CollectionView
import locale.selection.CountrySelectionPresenter
import locale.selection.MarketListMapper
import locale.selection.MarketMapper
import app.locale.LoadLocaleUseCase
import app.locale.SaveLocaleUseCase
import app.market.FeatureToggleStream
import app.market.LoginCallbackUseCase
import app.market.MarketSignIn
import app.market.MarketLocaleUseCase
import locale.selection.SelectLocaleActionHandler
import localeselection.LoadIsAWSRegionEURepository
import localeselection.MarketCodeRepository
import app.recipe.repository.LoadMarketListWithCountryUseCase
import app.recipe.repository.GetLocalizationConfigUseCase

/**
 * Koin creates a `single` when it is first requested and reuses it afterwards, and it creates a
 * `factory` anew on every request. Definitions that call `androidContext()` need Koin to have been
 * started with an Android context; otherwise creating them throws.
 */
private val appModule = module {

    // Retrofit instances are told apart only by their string qualifier. AuthApi and LorneTroApi
    // use "non auth client", and AuthApi2 at the next line uses "signin auth client". A qualifier
    // spelled differently from its definition fails to resolve when the API is first requested.
    single<AuthApi> { get<Retrofit>(named("non auth client")).create(AuthApi::class.java) }
    single<AuthApi2> { get<Retrofit>(named("signin auth client")).create(AuthApi2::class.java) }
    single<LoginRepository> {
        // Each unqualified `get()` is resolved by the type of the constructor parameter in its
        // position. If the same type gets a second unqualified definition, or the parameters are
        // reordered, resolution would then depend on those types and could pick the wrong binding
        // or fail.
        LoginRepositoryImpl(get(), get(), get(), get(), get(), get(), get())
    }
    single<AccessTokenRepository> {
        // Arguments are positional. The second is the `ScsHomeSource` registered under "account
        // web scs repository" further down, and the third is the list registered as "token refresh
        // handlers". Swapping their qualifiers would hand each parameter an object of the wrong
        // type.
        AccessTokenRepository(
            get(),
            get(named("account web scs repository")),
            get(named("token refresh handlers")),
            get(),
            get(),
            get(),
            get()
        )
    }
    single<AccountManagerRepository> { AccountManagerRepositoryImpl(get()) }
    single<CheckPrivacyPolicyUpdateSeenUseCase> { PrivacyPolicyUpdateCheck(get()) }
    single<PrivacyPolicyChecker> { PrivacyPolicyRepository(get()) }
    // Subscription loading is bound to `OwnershipSyncUseCase`, which is built from three
    // unqualified dependencies. The `IsActiveSubscriptionUseCase` and `IsFullSubscriptionUseCase`
    // checks further down are each built from one unqualified dependency.
    single<LoadSubscriptionUseCase> {
        OwnershipSyncUseCase(get(), get(), get())
    }
    // The subscriptions that LoadSubscriptionUseCase reads, from the ownership document of the home.
    single<OwnershipRepository> {
        // This block uses a third Retrofit qualifier, "auth client", for `OwnershipApi`, and
        // builds the mappers and the local data source inline, so they are not shared with other
        // definitions. The home lambda calls `create` on the "non auth client" Retrofit every time
        // it runs rather than reusing a single API object. A home with no ownership link still
        // calls `fetchLorneTro`, with an empty href.
        OwnershipRepositoryImpl(
            get<Retrofit>(named("auth client")).create(OwnershipApi::class.java),
            SubscriptionDtoMapper(),
            ScsHomeSource(get<HomeDocumentSource>(), { home ->
                get<Retrofit>(named("non auth client")).create(OwnershipHomeApi::class.java).fetchLorneTro(home.links.ownership?.href.orEmpty())
            }),
            OwnedRecipeIdLocalDataSource(get(), OwnedRecipeIdToDbMapper(), OwnedRecipeIdFromDbMapper())
        )
    }
    single<IsActiveSubscriptionUseCase> { RecentSubscriptionCheck(get()) }
    single<IsFullSubscriptionUseCase> { SubscriptionAutoRenewCheck(get()) }
    single { LoadProfileLinkIdentifiersUseCase(get()) }
    single<LoadProfileUseCase> { ProfileLoader(get()) }
    single<SyncUseCase> { SessionRepositoryUseCase(get()) }
    // This shared `LorneTroApi` is the one the "account web scs repository" source calls. The
    // ownership source above uses the `LorneTroApi` type imported from `app.home.api` under the
    // alias `OwnershipHomeApi`, not this one.
    single<LorneTroApi> { get<Retrofit>(named("non auth client")).create(LorneTroApi::class.java) }
    // This source is registered only under the "account web scs repository" qualifier; a missing
    // auth link passes an empty href on.
    single<ScsHomeSource>(named("account web scs repository")) {
        // `get<LorneTroApi>()` inside the lambda is evaluated each time the lambda runs, but it
        // always returns the single defined above.
        ScsHomeSource(get(), { get<LorneTroApi>().fetchLorneTro(it.links.auth?.href.orEmpty()) })
    }
    single<SignInRepository> {
        // The last argument is the redirect string from the "login redirect uri" definition below.
        // The third is the same qualified `ScsHomeSource` that `AccessTokenRepository` receives,
        // so both repositories share one instance.
        SignInRepositoryImpl(
            get(),
            get<AccessTokenRepository>(),
            get(named("account web scs repository")),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("login redirect uri"))
        )
    }
    // The code-grant sign-in (LoginCodeGrantActivity's web step): the sign-in page's address for
    // the user's market and the exchange of the code it returns.
    single<MarketCodeRepository> { get<LocaleRepository>() as MarketCodeRepository }
    // These casts, and the `LocaleSelectionSource` one further down, return the `LocaleRepository`
    // singleton itself, so all of these interfaces share its state. If `LocaleSelectionRepository`
    // stopped implementing one of them, the cast would throw a `ClassCastException` when that
    // interface is first requested.
    single<LoadIsAWSRegionEURepository> { get<LocaleRepository>() as LoadIsAWSRegionEURepository }
    single { MarketSignIn(get(), get()) }
    // `R.string.loginMarketTerms` is read once, when this single is created. `LocaleInitializer`
    // and `MarketListMapper` read the same resource separately.
    single {
        MarketLocaleUseCase(
            get(),
            androidContext().getString(R.string.loginMarketTerms),
            get()
        )
    }
    // `LoginCallbackUseCase`, `CompleteLoginUseCase` and `AuthService` all receive the one list
    // registered as "login handlers".
    single { LoginCallbackUseCase(get(), get(named("login handlers"))) }
    // The redirect URI resource is read once and shared under this qualifier. `WeChatTokenLinker`
    // reads the same resource directly instead of through this definition.
    single(named("login redirect uri")) {
        androidContext().resources.getString(R.string.redirectURI)
    }
    single { AuthResponseMapper(get(), get(), get()) }
    single { AuthV2ResponseMapper(get(), get(), get(), get()) }
    single { UserInfoMapper() }
    single { BearerAuthInterceptor(get()) }
    single { BasicAuthInterceptor() }
    single { PkceChallengeGenerator() }
    single { StateGenerator() }
    // The view is passed to the presenter and also forwarded, through `parametersOf`, to the
    // definition that supplies the third argument. That definition reads the view from its
    // parameters, so requesting it without one would fail.
    factory { (view: Renderable) ->
        LogoutPresenter(
            view,
            get(),
            get { parametersOf(view) }
        )
    }
    factory { (view: DialogView) ->
        AdditionalInformationPresenter(
            view,
            get { parametersOf(view) }
        )
    }
    // `AppConfig` is bound to `LogoutUseCase`, which is built from the list registered as "logout
    // handlers".
    single<AppConfig> { LogoutUseCase(get(named("logout handlers"))) }
    single<WeChatLoginDataSource> {
        WeChatLoginRepository(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single { CompleteLoginUseCase(get(), get(named("login handlers"))) }
    single { WeChatTokenProvider(get()) }
    single { WeChatResponseMapper() }
    // The locale the app runs in: the markets of the localization config (R.raw.localization),
    // the user's market, country and language in the key/value store, the locale set on a first
    // start and the market's web address (LaunchPresenter).
    // Both arrays have the same type, so their qualifiers must match the names used by
    // LocalizationConfigMapper below.
    single(named("allowed languages string array")) {
        // Each array is read from resources once, when its single is created. Changes to the
        // resources only take effect in a new process.
        androidContext().resources.getStringArray(R.array.allowedLanguages)
    }
    single(named("allowed language tags string array")) {
        androidContext().resources.getStringArray(R.array.allowedLanguageTags)
    }
    single<MarketCountryRepository> { MarketCountryKeyValueRepository(get()) }
    single<LocaleKeyValueRepository> { LanguageKeyValueRepository(get()) }
    single<LocaleRepository> { LocaleSelectionRepository(get(), get(), get()) }
    single<LocaleSelectionSource> { get<LocaleRepository>() as LocaleSelectionSource }
    // The localization config is passed as the raw resource id `R.raw.localization`, not as its
    // contents. The mapper receives the languages array first and the language tags array second,
    // matching its parameter order.
    single<RecipeDataProvider> {
        LocalizationMarketsRepository(
            get(),
            get(),
            R.raw.localization,
            LocalizationConfigMapper(
                get(named("allowed languages string array")),
                get(named("allowed language tags string array"))
            )
        )
    }
    // Unlike most of its neighbours, `MarketResolver` is a factory, so each request builds a new
    // instance with freshly resolved dependencies.
    factory { MarketResolver(get(), get()) }
    single {
        LocaleInitializer(
            get(),
            get(),
            androidContext().getString(R.string.loginMarketTerms),
            get()
        )
    }
    single<LoadMarketUrlUseCase> { MarketUrlLoader(get()) }
    single<LoadMarketUrlListUseCase> { MarketUrlListLoader(get()) }
    // The handlers run after each sign-in: every one bound as a LoginHandler (the first commit's
    // list in app.di3's AppModule2Pending.kt names handlers that no file declares yet).
    single(named("login handlers")) { getAll<LoginHandler>() }
    // `getAll<LoginHandler>()` collects the instances of every definition bound as `LoginHandler`
    // at the moment this single is created. Handlers from modules loaded later are not added to
    // the list already built.
    single { AuthService(get(), get(named("login handlers"))) }
    single<SignInDelegate> { EnvironmentSignInDelegate(get()) }
    single { PhoneNumberField(FieldType.PHONE_NUMBER, null) }
    // The e-mail pattern string is shared under "user name pattern" and read by
    // `ForgotPasswordPresenter` and `LoginLegacyPresenter2`.
    single(named("user name pattern")) {
        androidContext().resources.getString(R.string.emailPattern)
    }
    // The WeChat app (WeChatAuthenticatorImpl on a device) is not on this host: its stand-in answers.
    single<Notifier> { WeChatStandIn(androidContext()) }
    single<SaveLoginTokenUseCase> { SaveWeChatTokenUseCase(get()) }
    single { EventBusImpl(get()) }
    single { AnalyticsTracker(get()) }
    // `WeChatTokenLinker` takes the redirect URI straight from resources, so it matches the "login
    // redirect uri" value only as long as both read `R.string.redirectURI`.
    single {
        WeChatTokenLinker(
            get(),
            androidContext().getString(R.string.redirectURI)
        )
    }
    // `ConnectivityCheck.defaultScheduler()` is called once, when this single is created, and the
    // same scheduler is kept from then on.
    single {
        ThirdPartyLoginAvailability(
            get(),
            ConnectivityCheck.defaultScheduler()
        )
    }
    single<ResetPasswordUseCase> { ResetPasswordUseCaseImpl(get()) }
    // The change-password screen (RecipeDetailPresenter hosts the reset-password content's presenter).
    factory { (view: RecipeDetailView) -> RecipeDetailPresenter(view, get { parametersOf(view) }) }
    // The view is passed directly and is also forwarded to the definition behind the last
    // argument. The pattern string comes from "user name pattern".
    factory { (view: ForgotPasswordView) ->
        ForgotPasswordPresenter(view, get(), get(named("user name pattern")), get { parametersOf(view) })
    }
    single { DeleteAccountUseCase(get()) }
    // Each delete-account screen gets a new `DeleteAccountViewModel`. The last argument is
    // resolved with the same view as its parameter.
    factory { (view: DeleteAccountView) -> DeleteAccountViewModel(view, get(), get(), get(), get(), get { parametersOf(view) }) }
    factory { (view: ResetPasswordView) ->
        ResetPasswordPresenter(
            view,
            get(),
            get(),
            get { parametersOf(view) }
        )
    }
    // The login screen's view and environment: the stored base URL until the screen loads it again.
    factory { (view: BaseView) -> LoginPresenterParams(view, get(), get<EnvironmentRepository>().getBaseUrl()) }
    // Unlike the other presenters, `LoginLegacyPresenter2` is not given the view directly. It
    // reaches the view only through the two definitions resolved with `parametersOf(view)`.
    factory { (view: CookingView) ->
        LoginLegacyPresenter2(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("user name pattern")),
            get(),
            get { parametersOf(view) },
            get { parametersOf(view) }
        )
    }
    // The code-grant login screen (LoginCodeGrantActivity, ACTION_START_LOGIN_CODE_GRANT) and its
    // web step (LoginCodeGrantWebViewActivity), which signs in with the code the sign-in page returns.
    factory { (view: BaseView) -> CodeGrantLoginPresenter(get { parametersOf(view) }, get { parametersOf(view) }, get()) }
    // Parameters are matched by position. The definition behind the fourth argument receives view
    // then activity in that order, while `MvpPresenterParams` is named explicitly and receives
    // only the activity.
    factory { (view: WebViewContract, activity: MvpActivity) ->
        CodeGrantSignInPresenter(get(), get(), get(), get { parametersOf(view, activity) }, get<MvpPresenterParams> { parametersOf(activity) })
    }
    // The WeChat sign-in page (WeChatWebViewActivity, ACTION_START_LOGIN_WECHAT_WEB): it takes the
    // same (view, activity) pair as CodeGrantSignInPresenter.
    factory { (view: WebViewContract, activity: MvpActivity) ->
        WeChatSignInPresenter(
            get(),
            get(),
            get { parametersOf(view, activity) },
            get<MvpPresenterParams> { parametersOf(activity) }
        )
    }
    // The registration page (RegistrationWebViewFragment): the fragment is its view and its extra.
    factory { (view: WebViewContract, activity: MvpActivity) ->
        RegistrationWebViewPresenter(get { parametersOf(view, activity) }, get<MvpPresenterParams> { parametersOf(activity) })
    }
    // Registering by SMS (RegisterActivity, ACTION_START_REGISTRATION): the code, the account and its
    // password at the auth service, then signing in from the success screen (RegisterSuccessActivity).
    single { TextEncryptor(AesEncryptionRepository()) }
    // The `TextEncryptor` above wraps an `AesEncryptionRepository` created inline, so that
    // repository is never available to other definitions. `SignInSmsRepository` is built from two
    // unqualified dependencies.
    single<SignInSmsDataSource> { SignInSmsRepository(get(), get()) }
    single { auth.login.LoginUseCase(get()) }
    single<AccountRegistry> { AccountRegistryRepository(get(), get(), get()) }
    single { LoginInteractor(get()) }
    single { DistinctFeatureToggles(get()) }
    // `ConfigEntryProvider` and `ConfigDefaultProvider` are built inline, so every registration
    // screen gets its own instances of both.
    factory { (view: RegisterView) ->
        RegisterPresenterParams(view, get(), get(), ConfigEntryProvider(get()), ConfigDefaultProvider(get()), get())
    }
    // The two parameterized gets forward the registration view, and one of them can resolve to the
    // `RegisterPresenterParams` factory just above.
    factory { (view: RegisterView) ->
        RegisterPresenter(get(), get(), get(), get(), get(), get { parametersOf(view) }, get { parametersOf(view) })
    }
    // `RegisterSuccessPresenterParams` is built inline, so the base URL is the one stored at the
    // moment the presenter is created. The `LoginPresenter` factory below takes the same view type
    // but builds a different type, so the two do not clash.
    factory { (view: RegisterSuccessView) ->
        SignInV2Presenter(
            get(),
            get(),
            get(),
            RegisterSuccessPresenterParams(view, get(), get<EnvironmentRepository>().getBaseUrl()),
            get { parametersOf(view) }
        )
    }
    // The WeChat phone binding (WeChatBindPhoneActivity, ACTION_START_SIGN_IN_WECHAT_BIND_PHONE).
    factory { (view: RegisterSuccessView) ->
        LoginPresenter(
            get(),
            get(),
            get(),
            get(),
            RegisterSuccessPresenterParams(view, get(), get<EnvironmentRepository>().getBaseUrl()),
            get { parametersOf(view) }
        )
    }
    // The tracking-permission prompt (TrackingPermissionActivity, ACTION_START_TRACKING_PERMISSION): the
    // answer goes to the app tour's tracking store (app.di3's SetTrackingUseCase, ResetTrackingUseCase).
    factory { (view: TrackingPermissionView) -> TrackingPermissionPresenter(view, get(), get(), get { parametersOf(view) }) }
    // Choosing the country and language (LocalizationConfigActivity, ACTION_SELECT_LOCALE).
    single { FeatureToggleStream(get()) }
    // `MarketListMapper` reads `R.string.loginMarketTerms` once, at creation, alongside two
    // unqualified dependencies.
    single {
        MarketListMapper(
            androidContext().getString(R.string.loginMarketTerms),
            get(),
            get()
        )
    }
    single { MarketMapper() }
    single { GetLocalizationConfigUseCase(get()) }
    single { LoadLocaleUseCase(get()) }
    single { SaveLocaleUseCase(get()) }
    single {
        SelectLocaleActionHandler(get())
    }
    single { LoadMarketListWithCountryUseCase(get(), get()) }
    // A new `CountrySelectionPresenter` is built for each locale screen. Its last argument is
    // resolved with that screen's view as a parameter.
    factory { (view: CollectionView) ->
        CountrySelectionPresenter(
            view,
            get(),
            get(),
            get(),
            get { parametersOf(view) }
        )
    }
}

/**
 * `getAppModule` returns the same module object on every call. Its definitions only take effect
 * once that module is loaded into Koin.
 */
fun getAppModule() = appModule
