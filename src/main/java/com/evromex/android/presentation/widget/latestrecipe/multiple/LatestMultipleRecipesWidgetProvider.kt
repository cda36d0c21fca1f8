/*
 * Resizes and refreshes the multiple-recipe home screen widget. Updates hand the widget ids to
 * app.widget3.sendUpdateBroadcast with WidgetType.MULTIPLE. When the widget's size options change,
 * the call also carries how many recipes to show. Deletions call app.widget3.resetWidgetState for
 * the removed ids.
 */
package com.evromex.android.presentation.widget.latestrecipe.multiple

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.widget3.WidgetType

class LatestMultipleRecipesWidgetProvider : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Both checks return early, so no broadcast is sent without options or a context.
        newOptions ?: return
        context ?: return

        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // In landscape the widget's real height is its minimum, and in portrait its maximum, so
        // the option that matches the current orientation is read.
        val heightType = if (isLandscape) AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT else AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
        // A missing key reads as 0, which gives the two-recipe case; for example 320 gives 4 and
        // 319 gives 2.
        val height = newOptions.getInt(heightType)
        // A tall enough widget shows four recipes, otherwise two
        val amountToShow = if (height >= 320) 4 else 2

        // The "amount of recipes" key matches the one LatestMultipleRecipesWidgetUpdateService
        // reads. Here only the options-changed path adds it; onUpdate sends no bundle.
        app.widget3.sendUpdateBroadcast(
            context = context,
            appWidgetIds = intArrayOf(appWidgetId),
            widgetType = WidgetType.MULTIPLE,
            bundle = Bundle().apply { putInt("amount of recipes", amountToShow) }
        )
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        context?.let {
            app.widget3.resetWidgetState(it, appWidgetIds, true)
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray
    ) {
        context?.let {
            app.widget3.sendUpdateBroadcast(
                context = it,
                appWidgetIds = appWidgetIds,
                widgetType = WidgetType.MULTIPLE
            )
        }
    }
}
