package widget.state

import app.resetwidget.ResetWidgetPresenter
import app.resetwidget.ResetWidgetView
import app.widget.latestrecipe.LatestRecipeWidgetStateMapper
import app.widget.latestrecipe.LatestRecipeWidgetStateRepository
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/** The home-screen widgets' stored states and the reset that ResetWidgetStateService runs. */
val widgetStateModule = module {
    single<WidgetStateRepository> { LatestRecipeWidgetStateRepository(get(), LatestRecipeWidgetStateMapper()) }
    factory { WidgetStateObserver(get()) }
    factory { (view: ResetWidgetView) -> ResetWidgetPresenter(view, get(), get { parametersOf(view) }) }
}
