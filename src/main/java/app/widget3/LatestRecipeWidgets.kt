/*
 * Top-level helpers that look up app widget ids for each WidgetType and send update requests
 * through app.launch.sendWidgetUpdate. The requests go either to ResetWidgetStateService with a
 * delete flag, or to the service class of each widget type.
 */
package app.widget3

import android.content.Context
import android.os.Bundle
import com.evromex.android.presentation.widget.latestrecipe.reset.ResetWidgetStateService

fun getWidgetIds(context: Context, latestRecipeWidget: WidgetType) =
    app.launch.getWidgetIds(context, latestRecipeWidget.providerClass)

/**
 * Merges the ids of every widget type into one flat array.
 */
fun getAllWidgetIds(context: Context) = WidgetType.values().map {
    app.launch.getWidgetIds(context, it.providerClass).toList()
}.flatten().toIntArray()

fun resetWidgetState(
    context: Context,
    appWidgetIds: IntArray,
    shouldDeleteState: Boolean = false,
) {
    // The delete flag travels in the bundle under the key "should delete state".
    Bundle().apply {
        putBoolean("should delete state", shouldDeleteState)
    }.let {
        // Passes the literal 34, where sendUpdateBroadcast passes the widget type's widgetId.
        app.launch.sendWidgetUpdate(
            context,
            appWidgetIds,
            ResetWidgetStateService::class.java,
            34,
            it
        )
    }
}

fun sendUpdateBroadcast(context: Context, appWidgetIds: IntArray, widgetType: WidgetType, bundle: Bundle? = null) {
    // An empty id array sends nothing; resetWidgetState has no such check.
    if (appWidgetIds.isEmpty()) return

    app.launch.sendWidgetUpdate(
        context,
        appWidgetIds,
        widgetType.serviceClass,
        widgetType.widgetId,
        bundle
    )
}

/**
 * Resets state for every type with shouldDeleteState left false, rather than sending each type's
 * own update.
 */
fun updateAllWidgets(context: Context) {
    for (widgetType in WidgetType.values()) {
        resetWidgetState(context, getWidgetIds(context, widgetType))
    }
}

fun refreshAllWidgets(context: Context) {
    for (widgetType in WidgetType.values()) {
        sendUpdateBroadcast(context, getWidgetIds(context, widgetType), widgetType)
    }
}

/**
 * Keeps only the requested ids that belong to each type. For example, a type with ids [1, 2] and a
 * request for [2, 5] is sent [2]. A type with no matching ids sends nothing.
 */
fun refreshWidgetsByIds(context: Context, appWidgetIds: IntArray) {
    for (widgetType in WidgetType.values()) {
        sendUpdateBroadcast(
            context,
            getWidgetIds(context, widgetType)
                .intersect(appWidgetIds.toList())
                .toIntArray(),
            widgetType
        )
    }
}
