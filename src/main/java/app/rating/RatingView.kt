package app.rating

import app.presentation.base.MvpView

/**
 * The app-rating sheet as its presenter sees it: it closes itself once the Play Store is opened.
 */
interface RatingView : MvpView {
    fun dismiss()
}
