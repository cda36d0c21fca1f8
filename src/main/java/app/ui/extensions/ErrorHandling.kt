package app.ui.extensions

import io.reactivex.rxjava3.core.Single
import app.data.ErrorMessageException
import app.data.config.HttpResponseError
import app.presentation.base.MvpView
import logging.Logger

/**
 * Returns a stream that logs errors, shows a message on [view] and emits [fallbackValue] instead of the error.
 * Shows the message of an [ErrorMessageException] if present, otherwise the message from [messageRes].
 *
 * @param view The view to display error messages on.
 * @param fallbackValue The value to return when an error occurs.
 * @param messageRes The error message resource shown when the error is not an [ErrorMessageException].
 */
fun <T : Any> Single<T>.handleErrorWithFallback(
    view: MvpView,
    fallbackValue: T,
    messageRes: Int
): Single<T> = doOnError { e ->
    Logger.d(e, "接口调用异常")
    // A message carried by ErrorMessageException takes precedence over messageRes.
    if (e is ErrorMessageException) {
        view.showErrorMessageText(e.errorMessage)
    } else {
        view.showErrorMessage(messageRes)
    }
}.onErrorReturn { fallbackValue }

/**
 * Shows an appropriate error message based on the type of [Throwable].
 */
fun Throwable.showErrorMessage(view: MvpView, messageRes: Int) {
    // A blank server message falls back to messageRes, so the user never sees empty error text.
    if (this is HttpResponseError && responseErrorMessage.isNotBlank()) {
        view.showErrorMessageText(responseErrorMessage)
    } else {
        view.showErrorMessage(messageRes)
    }
}
