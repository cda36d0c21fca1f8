/*
 * Counts and refreshes this app's home-screen widgets. countInstalledWidgets sums the widget IDs
 * over every provider declared by this package, and getWidgetIds looks up the IDs for one provider
 * class. sendWidgetUpdate hands a set of IDs to a JobIntentService for background work.
 */
package app.launch

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.JobIntentService

/**
 * 获取当前成功安装在桌面上的AppWidget数量
 */
fun countInstalledWidgets(context: Context): Int {
    // Sums over providers, so two providers with 2 and 1 placed widgets give 3; with no matching
    // provider the sum is 0.
    return AppWidgetManager.getInstance(context)
        .installedProviders
        .filter { it.provider.packageName == context.packageName }
        .sumOf {
            val providerClass: Class<*> = Class.forName(it.provider.className)
            getWidgetIds(context, providerClass).size
        }
}

/**
 * 检索我们拥有的指定AppWidgetProvider类型的appWidgetId。
 */
fun getWidgetIds(context: Context, providerClass: Class<*>): IntArray {
    val widgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
    return widgetManager.getAppWidgetIds(ComponentName(context, providerClass))
}

fun sendWidgetUpdate(context: Context, widgetIds: IntArray, widgetService: Class<*>, jobId: Int, extras: Bundle?) {
    // 没有活跃的小部件实例
    if (widgetIds.isEmpty()) return

    val updateIntent = Intent(context, widgetService).apply {
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        if (extras != null) {
            putExtras(extras)
        }
    }
    // 将更新任务加入队列
    JobIntentService.enqueueWork(context, widgetService, jobId, updateIntent)
}
