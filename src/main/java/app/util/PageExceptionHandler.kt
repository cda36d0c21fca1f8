package app.util

import Bi.a_2
import app.analytics.AnalyticsTracker
import app.di2.ErrorMessages
import app.presentation.base.MvpView
import app.usecases.ProfileException

fun Throwable.handlePageException(
    view: MvpView,
    sensorsEventTracker: AnalyticsTracker,
    pageName: String,
) {
    a_2.a.c(this)
    // Profile errors show their own message and skip both tracking and the generic error.
    if (this is ProfileException) {
        view.showErrorMessage(message)
        return
    }

    val screenProperties =
        mapOf(
            "exception_type" to Exception().javaClass.simpleName,
            "exception_key" to "${this.message}:${cause?.message}",
            "page_name" to pageName,
        )
    sensorsEventTracker.trackScreen(
        eventName = "EvromexPageException",
        screenProperties = screenProperties,
    )

    view.showError(ErrorMessages.GENERIC)
}
