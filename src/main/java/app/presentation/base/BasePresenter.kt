/*
 * Base presenter that runs actions through an Rx broadcast and logs screen views. navigateTo,
 * performActionWithLink and the rating follow-up all funnel into performAction. It merges the
 * dispatch with a short loading timer and then asks an optional rating check whether to chain a
 * rating action. Its subscriptions go into the container from getDisposables, which the views
 * clear on stop and detach; a second container is cleared by disposeLifecycle rather than dispose.
 */
package app.presentation.base

import android.os.Parcelable
import androidx.annotation.StringRes
import com.garrorio.uicomponents.android.LoadingView
import app.di4.DetailId
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showErrorMessage
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import app.rating2.RatingPromptUseCase
import app.resources2.StringIds
import app.home.status.RepositoryStatusReader
import java.util.concurrent.TimeUnit

abstract class BasePresenter(
    private val params: MvpPresenterParams,
    private val view: MvpView
) {

    /**
     * JvmName avoids a JVM signature clash between this property's getter and the open
     * getDisposables() below, which subclasses may override to change where performAction stores
     * its subscriptions.
     */
    @get:JvmName("disposablesContainer")
    protected val disposables: CompositeDisposable = CompositeDisposable()
    private val lifecycleDisposables: CompositeDisposable = CompositeDisposable()

    private companion object

    // Switches the loading state on once the short delay has passed
    private fun createLoadingTimer(loadingView: LoadingView): Completable =
        Completable.timer(75, TimeUnit.MILLISECONDS)
            .completableIoToMain()
            .doOnComplete { loadingView.setLoading(true) }

    open fun performAction(
        actionId: String,
        detailId: Parcelable?,
        index: Int = 0,
        count: Int = 0,
        loadingView: LoadingView = object : LoadingView {
            override fun setLoading(loading: Boolean) {}
        },
        successMessageRes: Int? = null,
        @StringRes errorMessageRes: Int = StringIds.genericError,
        onFinished: () -> Unit = {},
        ratingPromptUseCase: RatingPromptUseCase? = null
    ) {

        // The merge completes only after both the dispatch and the 75 ms timer finish, so a
        // successful action takes at least 75 ms and sets loading on. A dispatch error ends the
        // merge at once and disposes the timer. Without a ratingPromptUseCase the result is false
        // and no rating follows.
        getDisposables().add(
            (
                Completable.mergeArray(
                    params.rxBroadcast.dispatchAction(actionId, detailId, index, count),
                    createLoadingTimer(loadingView)
                )
                    .andThen(ratingPromptUseCase?.observeShouldRate() ?: Single.just(false))
                    .singleIoToMain()
                    .doFinally {
                        // doFinally runs after success, error or disposal, so onFinished and the
                        // loading reset happen in every case.
                        onFinished()
                        loadingView.setLoading(false)
                    }
                    .doOnDispose { loadingView.setLoading(false) }).subscribeBy(
                { error: Throwable ->
                    Timber.e(error, "on action failed")
                    error.showErrorMessage(view, errorMessageRes)
                },
                { showRatingScreen: Boolean ->
                    Timber.d("on action success")
                    successMessageRes?.let { view.showSuccessMessage(it) }
                    // A true rating result starts a second action through performActionWithLink
                    // with the same loading view, before the onActionCompleted hook runs.
                    if (showRatingScreen) {
                        showAppRating(loadingView)
                    }
                    onActionCompleted(actionId)
                }
            )
        )
    }

    /**
     * Starts the screen bound to actionId; onNavigated runs once the action has been handled.
     */
    protected fun navigateTo(actionId: String, detailId: Parcelable? = null, onNavigated: () -> Unit = {}) {
        // onNavigated is passed as onFinished, so it also runs when the action fails or is
        // cancelled.
        performAction(actionId, detailId, onFinished = onNavigated)
    }

    private fun showAppRating(loadingView: LoadingView) {
        performActionWithLink("com.garrorio.evromex.ACTION_START_APP_RATING", loadingView = loadingView)
    }

    protected open fun onActionCompleted(actionId: String) {}

    open fun performActionWithLink(
        actionId: String,
        linkIdentifier: String? = null,
        index: Int = 0,
        count: Int = 0,
        loadingView: LoadingView = object : LoadingView {
            override fun setLoading(loading: Boolean) {}
        },
        successMessageRes: Int? = null,
        @StringRes errorMessageRes: Int = StringIds.genericError,
        onFinished: () -> Unit = {},
        ratingPromptUseCase: RatingPromptUseCase? = null
    ) {
        performAction(
            actionId,
            linkIdentifier?.let { DetailId(it) },
            index,
            count,
            loadingView,
            successMessageRes,
            errorMessageRes,
            onFinished,
            ratingPromptUseCase
        )
    }

    open fun dispose() {
        // clear keeps the container usable, so performAction still works after a stop and a later
        // start.
        getDisposables().clear()
    }

    open fun onStart() {}

    open fun disposeLifecycle() {
        getLifecycleDisposables().clear()
    }

    open fun getDisposables(): CompositeDisposable = disposables

    open fun getLifecycleDisposables(): CompositeDisposable = lifecycleDisposables

    open fun getScreenName(): String? = null

    open fun getAnalyticsTracker(): RepositoryStatusReader = params.loadLocaleUseCase

    fun hideMessage() {
        params.eventTracker?.startSession()
    }

    open fun trackScreenWithFormat(formatArgument: String = "", screenName: String? = null) {
        (screenName ?: getScreenName())?.let {
            // An explicit screenName wins over getScreenName(), and when both are null nothing is
            // logged. The name acts as a format template: "recipe_%s" with "42" gives "recipe_42",
            // and a name without placeholders ignores the argument.
            val track: String = it.format(formatArgument)
            params.eventTracker.logWarning(track)
        }
    }
}
