package homecontract

import app.presentation.base.MvpView
import app.recipe2.RecipePresenter
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The home screen's presenter, built with the activity as its view, and the recipe presenter of
 * its Compose tabs, built with their activity.
 */
val homeModule = module {
    factory { (view: HomeView) -> HomePresenter(view, get(), get()) }
    factory { (view: MvpView) -> RecipePresenter(get { parametersOf(view) }, view, get { parametersOf(view, view) }, get()) }
}
