/*
 * Adds an RxJava Single operator that, on error, logs the user out when the root cause is a
 * TextColorFactory with a non-null culture, then re-emits the original error. The error path runs
 * handleRootCause in fromCallable with the io-to-main scheduling, and ErrorResumeSource turns its
 * Unit result back into an error Single. Downstream subscribers therefore still see the failure
 * after any logout.
 */
package app.ui

import io.reactivex.rxjava3.core.SingleSource as A_2
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.functions.Function as j_2
import io.reactivex.rxjava3.schedulers.Schedulers
import app.analytics.EventLogger
import app.data.AppConfig as LogoutExecutor
import app.errors.TextColorFactory
import app.presentation.base.BasePresenter
import app.ui.extensions.singleIoToMain
import app.util.findRootCause
import app.webview.WebViewPresenter
import com.garrorio.uicomponents.android.LoadingView

@Synchronized
fun logout(
    rootCause: TextColorFactory,
    eventTracker: EventLogger,
    logoutExecutor: LogoutExecutor,
    loadingView: LoadingView,
    presenter: BasePresenter
) {
    eventTracker.logError("logout", rootCause)
    // Errors from logout are swallowed and the call blocks until it finishes, so navigation to
    // login starts only after logout completes or fails.
    logoutExecutor.logout().subscribeOn(Schedulers.io()).onErrorComplete().blockingAwait()
    presenter.performAction(
        "com.garrorio.evromex.ACTION_START_LOGIN",
        null,
        loadingView = loadingView
    )
}

fun <T : Any> w_2<T>.handleLogoutErrors(
    eventTracker: EventLogger,
    logoutExecutor: LogoutExecutor,
    loadingView: LoadingView,
    presenter: WebViewPresenter
): w_2<T> {
    return onErrorResumeNext(object : j_2<Throwable, A_2<T>> {
        override fun apply(t: Throwable): A_2<T> {
            return errorSource(t, eventTracker, logoutExecutor, loadingView, presenter)
        }
    })
}

private fun <T : Any> errorSource(
    it: Throwable,
    eventTracker: EventLogger,
    logoutExecutor: LogoutExecutor,
    loadingView: LoadingView,
    presenter: WebViewPresenter
): A_2<T> {
    // Logs out if needed, then re-emits the original error
    return w_2.fromCallable {
        handleRootCause(it, eventTracker, logoutExecutor, loadingView, presenter)
    }.singleIoToMain().flatMap(ErrorResumeSource<T>(it))
}

private fun handleRootCause(
    throwable: Throwable,
    eventTracker: EventLogger,
    logoutExecutor: LogoutExecutor,
    loadingView: LoadingView,
    presenter: WebViewPresenter
) {
    val rootCause = findRootCause(throwable)
    // Only this exception type with a non-null culture triggers logout; any other root cause goes
    // straight through to the re-emitted error.
    if (rootCause is TextColorFactory) {
        val culture = rootCause.culture
        if (culture != null) {
            logout(rootCause, eventTracker, logoutExecutor, loadingView, presenter)
        }
    }
}

private class ErrorResumeSource<T : Any>(
    private val exception: Throwable
) : j_2<Unit, A_2<T>> {
    override fun apply(t: Unit): A_2<T> {
        return toErrorCompletable(t)
    }

    private fun toErrorCompletable(it: Unit): A_2<T> {
        return w_2.error(exception)
    }
}
