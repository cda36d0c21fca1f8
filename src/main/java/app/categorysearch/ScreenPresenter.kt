/*
 * Presenter with no behaviour of its own; it passes the view and params to BasePresenter in the
 * reverse order.
 */
package app.categorysearch

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.base.MvpView

class ScreenPresenter(
    view: MvpView,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view)
