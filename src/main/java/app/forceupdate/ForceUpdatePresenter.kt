package app.forceupdate

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.base.MvpView

class ForceUpdatePresenter(
    view: MvpView,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Opens play store app
     */
    fun openPlayStore() {
        // Delegates to BasePresenter.navigateTo with the Play Store action string.
        navigateTo("com.garrorio.evromex.ACTION_START_PLAY_STORE")
    }
}
