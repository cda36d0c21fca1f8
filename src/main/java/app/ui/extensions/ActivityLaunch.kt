package app.ui.extensions

import android.content.ActivityNotFoundException
import androidx.core.app.b_2
import app.presentation.base.MvpView
import app.resources2.StringIds
import f.c_2
import f.d_2

/**
 * Launches the activity with a given [input] and shows a message if the activity wasn't found.
 *
 * @param input The parameter for the contract to be launched with.
 * @param mvpView The view that displays the error message.
 * @param options The options to launch with.
 */
fun c_2<Any?>.launchActivity(
    input: Any?,
    mvpView: MvpView,
    options: b_2? = null
) = try {
    b(input, options)
} catch (e: ActivityNotFoundException) {
    // ActivityNotFoundException is not an HttpResponseError, so errorNoActivityFound is always the
    // text shown.
    e.showErrorMessage(mvpView, StringIds.errorNoActivityFound)
}

/**
 * Launches the activity without input and shows a message if the activity wasn't found.
 *
 * @param mvpView The view that displays the error message.
 */
fun c_2<Any?>.launchActivityWithoutInput(mvpView: MvpView) = try {
    d_2.a(this, null)
} catch (e: ActivityNotFoundException) {
    // The same fallback message applies as in launchActivity.
    e.showErrorMessage(mvpView, StringIds.errorNoActivityFound)
}
