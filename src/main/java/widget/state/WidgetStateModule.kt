package widget.state

import app.account.ui.WidgetCountTracker
import app.listener.KeyValueListener
import app.recommender.OutdatedWidgetsObserver
import app.resetwidget.ResetWidgetPresenter
import app.resetwidget.ResetWidgetView
import app.ui.extensions.isTabletLayout
import app.widget3.LatestRecipeMapper
import app.widget3.LatestRecipeView
import app.widget3.LatestRecipeWidgetPresenter
import app.widget.latestrecipe.LatestRecipeWidgetStateMapper
import app.widget.latestrecipe.LatestRecipeWidgetStateRepository
import app.widget2.WidgetRefresher
import auth.login.LoginHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import repository.SignInView

/**
 * The home-screen widgets' stored states, the reset that ResetWidgetStateService runs and the
 * presenter the latest-recipe widgets inject with themselves as its view.
 */
val widgetStateModule = module {
    single<WidgetStateRepository> { LatestRecipeWidgetStateRepository(get(), LatestRecipeWidgetStateMapper()) }
    factory { WidgetStateObserver(get()) }
    factory { (view: ResetWidgetView) -> ResetWidgetPresenter(view, get(), get { parametersOf(view) }) }
    factory { (view: LatestRecipeView) ->
        LatestRecipeWidgetPresenter(
            view, get(), WidgetActiveUseCase(get()), ResolveWidgetIdUseCase(get()), get(), UpdateWidgetStateUseCase(get()),
            LatestRecipeMapper(get(named("imageSize")), androidContext().isTabletLayout()), get(), get(), get { parametersOf(view) },
        )
    }
    // Refreshes the widgets whose recipes are out of date when the app comes to the foreground.
    single { OutdatedWidgetsObserver(androidContext(), get(), FilterInactiveWidgetsUseCase(get())) }
    // Refreshes the widgets on login, resets and refreshes them on logout (the login, logout and token
    // refresh handler lists take every LoginHandler, KeyValueListener and SignInView).
    single { WidgetRefresher(androidContext(), WidgetCountTracker(get())) } binds arrayOf(LoginHandler::class, KeyValueListener::class, SignInView::class)
}
