package com.evromex.android.presentation.widget.latestrecipe.single

import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.core.app.JobIntentService
import extensions.withLocale
import app.home.status.RepositoryStatusReader
import singlerecipe.RecipeWidgetUpdater
import logging.Logger
import async.Operation
import di.KoinLocator

class LatestRecipeWidgetUpdateService : JobIntentService() {

    /**
     * Lazy, so Koin is only looked up once work runs and the service context is ready.
     */
    private val state by lazy { KoinLocator.getKoin(this).get(RepositoryStatusReader::class, null, null) }

    override fun onHandleWork(intent: Intent) {
        try {
            val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return

            val contextWrapper = withLocale(this, state)
            val widgetUpdater = RecipeWidgetUpdater(
                context = contextWrapper,
                widgetManager = AppWidgetManager.getInstance(contextWrapper),
                widgetIds = widgetIds
            )
            // concatArray runs the loading-state update before the content refresh, so the
            // refreshed recipes are not overwritten by the loading view.
            Operation.concatArray(
                widgetUpdater.createUpdate(),
                Operation.fromAction {
                    // The single widget always shows exactly one recipe.
                    widgetUpdater.refreshWidgets(amountToShow = 1)
                }
            ).subscribe()
        } catch (e: Exception) {
            Logger.instance.logError(e, "error while updating widget")
        }
    }
}
