/*
 * On each start, runs the token sync, then filters all current widget IDs down to the outdated
 * ones and refreshes those, while an empty result is just logged. Stopping cancels the pending
 * work, and no failure leads to a refresh.
 */
package app.recommender

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.config.SyncUseCase
import logging.Logger
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.disposables.CompositeDisposable
import widget.state.FilterInactiveWidgetsUseCase

class OutdatedWidgetsObserver constructor(
    private val context: Context,
    private val validateTokenUseCase: SyncUseCase,
    private val getOutdatedLatestRecipeWidgetsUseCase: FilterInactiveWidgetsUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // getAllWidgetIds is evaluated immediately while onStart builds the chain, so the ID list
        // is captured before the sync step finishes.
        disposables.add(
            validateTokenUseCase.execute()
                .andThen(
                    getOutdatedLatestRecipeWidgetsUseCase
                        .filterInactiveWidgetIds(app.widget3.getAllWidgetIds(context))
                        // in error case we do not refresh the widgets
                        .doOnError(RetrieveWidgetIdsErrorHandler::logRetrieveError)
                )
                .singleIoToMain()
                .subscribe(
                    { outdatedWidgetIds ->
                        if (outdatedWidgetIds.isEmpty()) {
                            Logger.info("no outdated widgets found")
                            // Returns from the success lambda only, skipping the refresh for an
                            // empty result.
                            return@subscribe
                        }
                        Logger.info("outdated widgets found - ids: ${outdatedWidgetIds.toList()}")
                        app.widget3.refreshWidgetsByIds(context, outdatedWidgetIds)
                    },
                    NotLoggedInErrorHandler::logNotLoggedInError
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    private object RetrieveWidgetIdsErrorHandler {

        fun logRetrieveError(it: Throwable) {
            Logger.error(it, "retrieving outdated widget ids failed")
        }
    }

    /**
     * Receives every error of the chain: a failed sync as well as a failed filter, which
     * RetrieveWidgetIdsErrorHandler has already logged, so a filter failure is logged twice.
     */
    private object NotLoggedInErrorHandler {

        fun logNotLoggedInError(it: Throwable) {
            Logger.warn("not logged in or retrieving outdated widget ids failed")
        }
    }
}
