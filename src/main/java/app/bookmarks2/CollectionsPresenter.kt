/*
 * A presenter that adds nothing to BasePresenter except a layoutRes value, which @JvmField exposes
 * to Java as a static field.
 */
package app.bookmarks2

import app.account.DEFAULT_SPACING
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.base.MvpView

class CollectionsPresenter(view: MvpView, mvpPresenterParams: MvpPresenterParams) :
    BasePresenter(mvpPresenterParams, view) {
    companion object {
        @JvmField
        val layoutRes = DEFAULT_SPACING
    }
}
