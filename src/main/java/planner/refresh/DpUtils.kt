package planner.refresh

import android.content.Context

/** The distance, in pixels, that the planner's refresh slides cover. */
object DpUtils {
    private const val SLIDE_DP = 48f

    fun dpToPx(context: Context): Float = SLIDE_DP * context.resources.displayMetrics.density
}
