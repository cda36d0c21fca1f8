package app.ui.extensions

import android.content.ActivityNotFoundException
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import app.presentation.base.MvpView
import app.resources2.StringIds

/**
 * Launches the activity with a given [input] and shows a message if the activity wasn't found.
 *
 * @param input The parameter for the contract to be launched with.
 * @param mvpView The view that displays the error message.
 * @param options The options to launch with.
 */
fun <I> ActivityResultLauncher<I>.launchActivity(
    input: I,
    mvpView: MvpView,
    options: ActivityOptionsCompat? = null
) = try {
    launch(input, options)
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
fun ActivityResultLauncher<Any?>.launchActivityWithoutInput(mvpView: MvpView) = try {
    launch(null, null)
} catch (e: ActivityNotFoundException) {
    // The same fallback message applies as in launchActivity.
    e.showErrorMessage(mvpView, StringIds.errorNoActivityFound)
}
