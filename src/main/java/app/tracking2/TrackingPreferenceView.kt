package app.tracking2

import app.presentation.base.MvpView

/**
 * The tracking-consent sheet: closed once the choice is stored.
 */
interface TrackingPreferenceView : MvpView {
    fun setProgressVisible(isProgressVisible: Boolean)

    fun dismiss()
}
