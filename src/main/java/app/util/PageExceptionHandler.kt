/*
 * Handles a failure on a page. Every throwable is logged through Timber first. A ProfileException
 * shows its own message on the view and stops there. Any other throwable sends an
 * EvromexPageException screen event and then shows the generic error.
 */
package app.util

import app.analytics.AnalyticsTracker
import app.di2.ErrorMessages
import app.presentation.base.MvpView
import app.usecases.ProfileException
import timber.log.Timber

fun Throwable.handlePageException(
    view: MvpView,
    sensorsEventTracker: AnalyticsTracker,
    pageName: String,
) {
    Timber.e(this)
    if (this is ProfileException) {
        view.showErrorMessageText(message)
        return
    }

    // exception_key joins this throwable's message and its cause's message with a colon. A missing
    // message or cause appears as the text null.
    val screenProperties =
        mapOf(
            "exception_type" to Exception().javaClass.simpleName,
            "exception_key" to "${this.message}:${cause?.message}",
            "page_name" to pageName,
        )
    sensorsEventTracker.trackScreen(
        "EvromexPageException",
        screenProperties,
    )

    view.showErrorMessage(ErrorMessages.GENERIC)
}
