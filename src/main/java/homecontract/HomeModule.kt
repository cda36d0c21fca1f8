package homecontract

import org.koin.dsl.module

/**
 * The home screen's presenter, built with the activity as its view.
 */
val homeModule = module {
    factory { (view: HomeView) -> HomePresenter(view, get(), get()) }
}
