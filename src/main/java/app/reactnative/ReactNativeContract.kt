package app.reactnative

import app.presentation.base.MvpView

/**
 * The view side of ReactNativePresenter: the fragment hosting a React Native page.
 */
interface ReactNativeContract {

    interface View : MvpView {

        fun showErrorText(message: String)
    }
}
