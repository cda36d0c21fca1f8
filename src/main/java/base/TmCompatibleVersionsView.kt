package base

import app.presentation.base.MvpView

/** The compatible versions screen (TMCompatibleVersionsActivity) as its presenter drives it. */
interface TmCompatibleVersionsView : MvpView {
    fun finish()
}
