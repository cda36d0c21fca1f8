package explore.di

import app.notificationbanner.NotificationBannerStateMapper
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import context.ContextResolver
import dsl.module
import home.HomeUseCaseContract
import home.HomeUseCaseWrapper
import app.home.usecase.HomeUseCase
import http.ApiRetrofit
import app.lornetro.LorneTroApi
import modules.KoinModule
import parameter.parametersOf
import app.presentation.base.MvpPresenterParams
import qualifier.named
import network.home.ScsHomeSource
import featuretoggle.FeatureToggleProvider
import app.webview.WebViewPresenterParams

val exploreModule: KoinModule = module {

    // The qualifier must match the one used for HomeUseCase below, or that lookup will not find
    // this instance.
    single<ScsHomeSource>(named("explore scs repository")) {
        ScsHomeSource(
            homeDocumentSource = get(),
            linkApi = { get<LorneTroApi>().getLorneTro(it.links.foundation?.href) }
        )
    }

    single<LorneTroApi> {
        // LorneTroApi is built on the client registered as "non auth client".
        get<ApiRetrofit>(named("non auth client")).create(LorneTroApi::class.java)
    }

    single<HomeUseCaseContract> {
        HomeUseCase(homeContentDataSource = get<ScsHomeSource>(named("explore scs repository")))
    }

    single<HomeUseCaseWrapper> { HomeUseCaseWrapper(interactor = get<HomeUseCaseContract>()) }

    single<FeatureToggleProvider> { FeatureToggleProvider(featureToggleRepository = get()) }

    single<NotificationBannerStateMapper> { NotificationBannerStateMapper() }

    // A new presenter is created on each request. Callers must pass the view and the activity as
    // parameters, in that order.
    factory<ExplorePresenter> { (view: SignInView, activity: MvpActivity) ->
        ExplorePresenter(
            view = view,
            notificationBannerStateMapper = get(),
            observeToggle = get(),
            homeUseCaseWrapper = get(),
            toggle = get(),
            getTalriNixUseCase = get(),
            sessionManager = get(),
            configListProvider = get(),
            observeNotificationCenterItemsUseCase = get(),
            webViewPresenterParams = get<WebViewPresenterParams> { parametersOf(view, activity) },
            params = get<MvpPresenterParams> { parametersOf(activity) },
            explore = ContextResolver.resolve(this).getString(Strings.EXPLORE_TITLE),
            getFeatureToggleUseCase = get()
        )
    }
}
