/*
 * Draws the multiple-recipe widget. For the ids in the intent it builds a RecipeWidgetUpdater over
 * a locale-adjusted context. It runs createUpdate and then updateRecipes with the recipe count
 * from the intent. Errors from either step, or from setting them up, are logged and not rethrown.
 */
package com.evromex.android.presentation.widget.latestrecipe.multiple

import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.core.app.JobIntentService
import app.extensions.withLocale
import app.home.status.RepositoryStatusReader
import app.recipewidget.RecipeWidgetUpdater
import logging.Logger
import io.reactivex.rxjava3.core.Completable as Operation
import org.koin.android.ext.android.getKoin

class LatestMultipleRecipesWidgetUpdateService : JobIntentService() {

    companion object

    /**
     * Resolved from Koin on first use, then passed to withLocale for each job.
     */
    private val state by lazy { getKoin().get<RepositoryStatusReader>(RepositoryStatusReader::class, null, null) }

    override fun onHandleWork(intent: Intent) {
        try {
            val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return

            val contextWrapper = this.withLocale(state)
            val widgetUpdater = RecipeWidgetUpdater(contextWrapper, AppWidgetManager.getInstance(contextWrapper), widgetIds)
            val updateLoadingStatus = widgetUpdater.createUpdate()
            // fromAction defers updateRecipes, so it runs only after createUpdate completes and
            // not at all if that fails. Without the extra the count is 2 and isManualResize is
            // false.
            val updateContent = Operation.fromAction { widgetUpdater.updateRecipes(
                amountToShow = intent.getIntExtra("amount of recipes", 2),
                isManualResize = intent.hasExtra("amount of recipes")
            ) }

            // Both operations run in order.
            Operation
                .concat(listOf(updateLoadingStatus, updateContent))
                .subscribe({}, { e -> Logger.logError(e, "error while updating widget") })

        } catch (e: Exception) {
            Logger.logError(e, "error while updating widget")
        }
    }
}
