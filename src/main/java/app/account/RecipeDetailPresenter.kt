/*
 * Presenter for the recipe detail view that adds only a CONTENT_TYPE constant, set to
 * DEFAULT_SPACING, to BasePresenter.
 */
package app.account

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams

class RecipeDetailPresenter(
    view: RecipeDetailView,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    companion object {
        const val CONTENT_TYPE = DEFAULT_SPACING
    }
}
