/*
 * Computes a day column's pixel width as screen width over visible day count, rounded up; for
 * example, 1080 / 7 gives 155.
 */
package app.planner2

import android.content.res.Resources
import app.di.AnimationResIds
import kotlin.math.ceil

object PlannerLayoutUtils {
    fun getColumnCount(resources: Resources): Int =
        ceil(resources.displayMetrics.widthPixels.toFloat() / resources.getInteger(AnimationResIds.visibleDayCount)).toInt()
}
