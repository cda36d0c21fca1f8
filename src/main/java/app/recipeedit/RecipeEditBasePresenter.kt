/*
 * A concrete BasePresenter that only passes its view and params through, adding no behaviour of
 * its own.
 */
package app.recipeedit

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.base.MvpView

class RecipeEditBasePresenter(
    view: MvpView,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view)
