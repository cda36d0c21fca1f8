package locale.selection

import app.presentation.base.MvpView

/**
 * A screen that shows progress and closes itself (the login error information screen).
 */
interface DialogView : MvpView {

    fun setProgressVisible(visible: Boolean)

    fun finish()
}
