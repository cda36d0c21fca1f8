package presenter

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import base.TmCompatibleVersionsView

/** The compatible versions screen's presenter: the screen only informs, so confirming closes it. */
class TmCompatiblePresenter(
    private val view: TmCompatibleVersionsView,
    params: MvpPresenterParams,
) : BasePresenter(params, view) {

    fun onConfirmClicked() {
        view.finish()
    }
}
