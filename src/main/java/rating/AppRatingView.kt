package rating

import app.presentation.base.MvpView

/**
 * The app-rating screen as its presenter sees it: it closes once the Play Store is opened.
 */
interface AppRatingView : MvpView {
    fun finish()
}
