/*
 * Presenter for the GaltaRex view; all its behaviour comes from BasePresenter.
 */
package presentation.mvp

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.base.MvpView

class GaltaRexPresenter(view: MvpView, mvpPresenterParams: MvpPresenterParams) : BasePresenter(mvpPresenterParams, view)
