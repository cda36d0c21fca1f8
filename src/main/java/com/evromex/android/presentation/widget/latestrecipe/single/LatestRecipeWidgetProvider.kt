/*
 * Provider for the single-recipe widget. Updates send the ids to app.widget3.sendUpdateBroadcast
 * with WidgetType.SINGLE. Deletions call app.widget3.resetWidgetState for the removed ids with
 * true. A null context skips both.
 */
package com.evromex.android.presentation.widget.latestrecipe.single

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.widget3.WidgetType

class LatestRecipeWidgetProvider : AppWidgetProvider() {

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        context?.let { app.widget3.resetWidgetState(it, appWidgetIds, true) }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray
    ) {
        if (context != null) {
            app.widget3.sendUpdateBroadcast(
                context = context,
                appWidgetIds = appWidgetIds,
                widgetType = WidgetType.SINGLE
            )
        }
    }
}
