/*
 * Declares Koin definitions for sign-in, registration, login state, subscription eligibility and
 * market and locale set-up. Each single entry builds one shared instance on first request, and
 * each factory entry builds a new object every time a screen asks, with the screen's view as the
 * parameter. Unqualified get() calls resolve by type. Qualified ones ("registration activation
 * url", "login handlers", "user name pattern", "default base url", "account web scs repository")
 * need a definition under that exact name in the same Koin graph. Presenter factories hand their
 * view on through get { parametersOf(view) }, so the helpers built there work on that same view.
 */
package app.auth2

import account.AccountManagerRepository
import account.LoadLoginUrlUseCaseImpl
import account.LoadMarketUrlUseCaseImpl
import app.profile.LoadProfileLinkIdentifiersUseCase
import app.account2.LoginStateCheck
import account.LogoutHandlerList
import account.MarketListProviderImpl
import app.account2.OwnershipSyncUseCase
import account.PrivacyPolicyStore
import app.account2.ProfileLoader
import app.account2.RecentSubscriptionCheck
import app.account2.SessionRepositoryUseCase
import app.account2.SubscriptionAutoRenewCheck
import app.account2.SubscriptionEligibilityCheck
import authdata.AccountManagerRepositoryImpl
import app.account.auth.AuthApi
import app.account.auth.AuthApi2
import authdata.AuthRepositoryImpl
import app.account.auth.AuthResponseMapper
import app.account.auth.AuthV2ResponseMapper
import app.account.auth.BasicAuthInterceptor
import app.account.auth.BearerAuthInterceptor
import app.account2.PrivacyPolicyUpdateCheck
import app.account.auth.UserInfoMapper
import app.account.auth.WeChatResponseMapper
import codegrant.CodeGrantView
import com.evromex.android.accountweb.data.login.LoginRepositoryImpl
import com.evromex.android.accountweb.data.login.PkceChallengeGenerator
import com.evromex.android.accountweb.data.login.SignInRepositoryImpl
import com.evromex.android.accountweb.data.login.StateGenerator
import com.evromex.android.foundation.domain.locale.LoadMarketUrlRepository
import com.evromex.android.foundation.domain.profile.LoadProfileUseCase
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.data.ConnectivityCheck
import countryselection.AdditionalInformationView
import countryselection.CountrySelectionView
import app.home.network.LorneTroApi
import app.locale.KeyValueLocaleInitializer
import app.locale.LocaleInitializer
import app.locale.LocaleRepository
import localedata.LocaleRepositoryImpl
import selectlocale.LocalizationConfigMapper
import login.AuthRepository
import login.AuthenticationUseCase
import login.LoginRepository
import login.LoginUseCase
import loginstate.LoginStateUseCase
import app.login3.AdditionalInformationPresenter
import app.login3.LoginLegacyPresenter
import loginui.LoginLegacyView
import app.login3.LogoutPresenter
import loginui.LogoutView
import app.market.LoginCallbackUseCase
import app.market.MarketSignIn
import markets.LoadMarketListUseCase
import markets.MarketsRepository
import locale.markets.LocalizationMarketsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.presentation.base.MvpView
import registration.AccountRegistry
import registration.ActivationUrlSource
import registration.RegisterAccountUseCase
import registration.RegistrationUrlUseCase
import registrationdata.AccountRegistryImpl
import registrationdata.ActivationUrlSourceImpl
import resources.R
import retrofit2.Retrofit
import network.home.ScsHomeSource
import app.login2.SignInRepository
import signin.SignInUseCase
import app.profile.CheckPrivacyPolicyUpdateSeenUseCase
import app.auth.subscription.IsActiveSubscriptionUseCase
import app.auth.subscription.LoadSubscriptionUseCase
import subscription.SubscriptionEligibility
import app.auth.subscription.IsFullSubscriptionUseCase
import app.auth.login.CompleteLoginUseCase
import app.auth.login.ThirdPartyLoginAvailability
import thirdpartylogin.ThirdPartyLoginRepository
import app.auth.login.WeChatTokenLinker
import app.auth.login.WeChatTokenProvider
import token.AccessTokenRepositoryImpl
import app.auth.AccessTokenRepository
import user.LoadLoginUrlUseCase
import app.data.config.LoadMarketUrlUseCase
import user.MarketListProvider
import app.data.config.SyncUseCase
import web.WebContentView
import web.WebLoginPresenter
import web.WebSignInDelegate
import web.WebSignInPresenter
import app.webview.WebViewPresenter
import app.login.WeChatLoginRepository

/**
 * The definitions of app.auth2's module whose classes are not in the build yet (see the README);
 * each moves back into AppModule.kt as its classes join the build.
 */
private val pendingAppModule = module {


    // The second argument is the activation URL string defined further down under the same name.
    // Koin resolves definitions when they are first requested, so their order inside the module
    // does not matter.
    single<ActivationUrlSource> {
        ActivationUrlSourceImpl(
            get(named("account web scs repository")),
            get(named("registration activation url")),
            get(),
            get()
        )
    }

    single<AccountRegistry> {
        AccountRegistryImpl(
            get(), get(), get()
        )
    }

    single<AuthRepository> { AuthRepositoryImpl(get(), get()) }



    // Three collaborators come from Koin, but the scheduler is taken directly from
    // ConnectivityCheck.defaultScheduler(). Because this is a single, that scheduler is fixed when
    // the check is first created.
    single<LoginStateUseCase> {
        LoginStateCheck(
            get(),
            get(),
            get(),
            ConnectivityCheck.defaultScheduler()
        )
    }

    single<SubscriptionEligibility> { SubscriptionEligibilityCheck(get()) }

    single { RegistrationUrlUseCase(get(), get(), get()) }
    single { RegisterAccountUseCase(get()) }
    // SignInUseCase and LoginUseCase below both receive the one instance registered as "login
    // handlers". A handler added to that definition therefore applies to both flows.
    single { SignInUseCase(get(), get(named("login handlers"))) }
    single { LoginUseCase(get(), get(named("login handlers"))) }
    single { AuthenticationUseCase(get()) }
    // The URL is read from resources through androidContext() only once. As a single it keeps that
    // value for the life of the graph, even if the resources later change.
    single(named("registration activation url")) {
        androidContext().resources.getString(R.string.supportRegisterUrl)
    }
    // A new presenter is built for each legacy login view. The argument named "user name pattern"
    // needs a matching qualified definition. The last two arguments are resolved with the view as
    // a parameter, so those objects are bound to this screen's view.
    factory { (view: LoginLegacyView) ->
        LoginLegacyPresenter(
            get(),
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
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(view) },
            get { parametersOf(view) }
        )
    }
    // Mirrors the legacy presenter's wiring on a smaller scale. The two final dependencies receive
    // the same WebSignInView that the presenter works on.
    factory { (view: WebSignInView) ->
        WebSignInPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(view) },
            get { parametersOf(view) }
        )
    }
    // The parameter is typed only as MvpView, so any view type can request this presenter. The two
    // view-bound dependencies are built from that same view.
    factory { (view: MvpView) ->
        WebLoginPresenter(
            get(),
            get(),
            get(),
            get { parametersOf(view) },
            get { parametersOf(view) }
        )
    }
    // Unlike the factories above, this one passes the view directly as the first constructor
    // argument. It also takes the base URL from the "default base url" definition.
    factory { (view: AccountWebView) ->
        AccountWebPresenter(
            view,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("default base url"))
        )
    }
    // Each request yields a delegate tied to the given view. Delegates are never shared between
    // screens.
    factory { (view: WebSignInView) ->
        WebSignInDelegate(view, get(), get(), get(), get(), get(), get())
    }
    // Another version's web view presenter: the built WebViewPresenter (WebViewModule.kt) takes
    // WebViewPresenterParams, and no file declares web.WebContentView.
    factory { (view: WebContentView) ->
        WebViewPresenter(
            view,
            get(),
            get(named("default base url"))
        )
    }
    single<LoginFlowHandler> {
        LoginFlowHandlerImpl(get(), get(), get(), get(), get(), get())
    }
    // Both texts are read from resources once, when LoginStrings is first requested. They are then
    // reused for every later lookup.
    single {
        LoginStrings(
            androidContext().getString(R.string.loginStringPrimary),
            androidContext().getString(R.string.loginStringSecondary)
        )
    }
    // Exposes the registered LocaleRepository under a second type rather than building a new
    // object. If that repository does not implement LoadMarketUrlRepository, the cast throws a
    // ClassCastException at resolution time.
    single<LoadMarketUrlRepository> { get<LocaleRepository>() as LoadMarketUrlRepository }
    single { LoadMarketListUseCase(get()) }
    single<MarketListProvider> { MarketListProviderImpl(get()) }
    // The second argument is the market-terms string from resources. It sits between three
    // Koin-resolved dependencies, so the argument order must match the constructor.
    single {
        KeyValueLocaleInitializer(
            get(),
            androidContext().getString(R.string.loginMarketTerms),
            get(),
            get()
        )
    }
    single<LoadLoginUrlUseCase> { LoadLoginUrlUseCaseImpl(get()) }
    // Built once with a single injected dependency and shared by every consumer.
    single { FeatureToggleStore(get()) }
}
