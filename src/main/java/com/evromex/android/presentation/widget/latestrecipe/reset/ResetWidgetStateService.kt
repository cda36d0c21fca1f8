/*
 * Handles reset jobs. It reads the widget ids and a "should delete state" flag from the intent,
 * then starts ResetWidgetScreen.resetWidgets for those ids. It logs the ids, or any exception
 * thrown while starting.
 */
package com.evromex.android.presentation.widget.latestrecipe.reset

import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.core.app.JobIntentService
import app.resetwidget.ResetWidgetScreen
import logging.Logger

class ResetWidgetStateService : JobIntentService() {

    companion object {}

    override fun onHandleWork(intent: Intent) {
        try {
            val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return
            // The flag is false when the intent lacks the extra.
            ResetWidgetScreen().resetWidgets(
                widgetIds = widgetIds,
                reset = intent.getBooleanExtra("should delete state", false)
            ).subscribe()
            Logger.info("reset widget state for ids ${widgetIds.toList()}")
        } catch (e: Exception) {
            Logger.logError(e, "error while resetting widget state")
        }
    }
}
