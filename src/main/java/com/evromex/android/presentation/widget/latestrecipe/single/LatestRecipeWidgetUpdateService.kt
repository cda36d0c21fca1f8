/*
 * Draws the single-recipe widget. It builds an app.widget4 RecipeWidgetUpdater over a
 * locale-adjusted context for the intent's ids, then runs createUpdate followed by refreshWidgets.
 * Failures in either step or in setup are logged.
 */
package com.evromex.android.presentation.widget.latestrecipe.single

import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.core.app.JobIntentService
import app.extensions.withLocale
import app.home.status.RepositoryStatusReader
import app.widget4.RecipeWidgetUpdater
import logging.Logger
import io.reactivex.rxjava3.core.Completable as Operation
import org.koin.android.ext.android.getKoin

class LatestRecipeWidgetUpdateService : JobIntentService() {

    private val state by lazy { getKoin().get<RepositoryStatusReader>(RepositoryStatusReader::class, null, null) }

    override fun onHandleWork(intent: Intent) {
        try {
            // Returns with no work when the intent carries no widget ids.
            val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return

            val contextWrapper = this.withLocale(state)
            val widgetUpdater = RecipeWidgetUpdater(
                context = contextWrapper,
                appWidgetManager = AppWidgetManager.getInstance(contextWrapper),
                widgetIds = widgetIds
            )
            // concatArray subscribes to the second operation only after the first completes, and
            // skips it if the first errors.
            Operation.concatArray(
                widgetUpdater.createUpdate(),
                Operation.fromAction {
                    // Always one recipe, unlike the multiple widget's size-based count.
                    widgetUpdater.refreshWidgets(amountToShow = 1)
                }
            ).subscribe({}, { e -> Logger.logError(e, "error while updating widget") })
        } catch (e: Exception) {
            Logger.logError(e, "error while updating widget")
        }
    }
}
