package app.ui.di

import app.presentation.base.DefaultPresenter
import app.presentation.base.MvpView
import debugmenu.DebugMenuPresenter
import debugmenu.DebugMenuView
import org.koin.dsl.module

/**
 * The presenter of the screens that need only BasePresenter behaviour (the design-system debug
 * screens and others), created for the view that asks for it.
 */
val uiModule = module {
    factory { (view: MvpView) -> DefaultPresenter(get(), view) }
    factory { (view: DebugMenuView) -> DebugMenuPresenter(get(), view) }
}
