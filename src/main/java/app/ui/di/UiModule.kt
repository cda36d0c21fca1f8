package app.ui.di

import app.bridge.SaveSeenPagesUseCase
import app.bridge.WhatsNewPagesSource
import app.presentation.base.DefaultPresenter
import app.presentation.base.MvpView
import app.remoteconfig.ConfigJsonProvider
import app.remoteconfig.ConfigListProvider
import app.remoteconfig.ConfigSetProvider
import app.remoteconfig.ConfigStringProvider
import debugmenu.DebugMenuPresenter
import debugmenu.DebugMenuView
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The presenter of the screens that need only BasePresenter behaviour (the design-system debug
 * screens and others), created for the view that asks for it.
 */
val uiModule = module {
    factory { (view: MvpView) -> DefaultPresenter(get { parametersOf(view) }, view) }
    // The debug menu's entries on the stores the app reads; the what's-new and remote-config use
    // cases that only the menu calls are built here on their stores.
    factory { (view: DebugMenuView) ->
        DebugMenuPresenter(
            get { parametersOf(view) }, view, get(), get(), get(named("default version name")),
            SaveSeenPagesUseCase(get()), WhatsNewPagesSource(get()), get(), get(),
            ConfigSetProvider(get()), ConfigJsonProvider(get()), ConfigStringProvider(get()), ConfigListProvider(get()),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
}
