/*
 * Presenter with no behavior of its own beyond BasePresenter, bound to ServingSizeErrorContract.
 */
package servingsize.error

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams

class ServingSizeErrorPresenter(view: ServingSizeErrorContract, mvpPresenterParams: MvpPresenterParams) : BasePresenter(mvpPresenterParams, view)
