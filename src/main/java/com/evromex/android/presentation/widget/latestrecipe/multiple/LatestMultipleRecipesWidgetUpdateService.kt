package com.evromex.android.presentation.widget.latestrecipe.multiple

import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.core.app.JobIntentService
import extensions.withLocale
import app.home.status.RepositoryStatusReader
import multiplerecipes.RecipeWidgetUpdater
import logging.Logger
import async.Operation
import di.KoinLocator

class LatestMultipleRecipesWidgetUpdateService : JobIntentService() {

    companion object

    /**
     * Lazy, so Koin is only looked up once work runs and the service context is ready.
     */
    private val state by lazy { KoinLocator.getKoin(this).get(RepositoryStatusReader::class, null, null) }

    override fun onHandleWork(intent: Intent) {
        try {
            // With no widget ids there is nothing to update.
            val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return

            val contextWrapper = withLocale(this, state)
            val widgetUpdater = RecipeWidgetUpdater(contextWrapper, AppWidgetManager.getInstance(contextWrapper), widgetIds)
            val updateLoadingStatus = widgetUpdater.createUpdate()
            val updateContent = Operation.fromAction { widgetUpdater.updateRecipes(
                amountToShow = intent.getIntExtra("amount of recipes", 2),
                isManualResize = intent.hasExtra("amount of recipes")
            ) }

            // Both operations are merged rather than run in order.
            Operation
                .merge(listOf(updateLoadingStatus, updateContent))
                .subscribe()

        } catch (e: Exception) {
            Logger.instance.logError(e, "error while updating widget")
        }
    }
}
