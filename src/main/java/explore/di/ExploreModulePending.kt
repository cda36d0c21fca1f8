/*
 * Registers the explore page's Koin definitions: one shared home use case reading the explore
 * document source, one shared wrapper around it, and a presenter factory. Whoever requests the
 * presenter must supply its view and activity, which are passed on to build its web view and base
 * presenter parameters.
 */
package explore.di

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import context.ContextResolver
import dsl.module
import home.HomeUseCaseContract
import home.HomeUseCaseWrapper
import app.home.usecase.HomeUseCase
import modules.KoinModule
import parameter.parametersOf
import app.presentation.base.MvpPresenterParams
import qualifier.named
import network.home.ScsHomeSource
import app.webview.WebViewPresenterParams

/**
 * The rest of exploreModule (ExploreModuleKt.kt): the explore page's definitions, whose contract,
 * wrapper and presenter no file of the project declares. It stays out of the build until they exist.
 */
val exploreModulePending: KoinModule = module {

    single<HomeUseCaseContract> {
        // The source is looked up by the "explore scs repository" qualifier, so a ScsHomeSource
        // must be registered under that exact name.
        HomeUseCase(homeContentDataSource = get<ScsHomeSource>(named("explore scs repository")))
    }

    single<HomeUseCaseWrapper> { HomeUseCaseWrapper(interactor = get<HomeUseCaseContract>()) }

    // Each request builds a new presenter, and its parameters must be passed in this order: view,
    // then activity.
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
