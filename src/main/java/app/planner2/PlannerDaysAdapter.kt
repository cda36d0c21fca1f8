/*
 * Shows planner days as RecyclerView columns, each with a weekday and date header above a stack of
 * recipe cards. New lists arrive through submitDays, which diffs them against the current list so
 * that only changed days rebind. Binding rebuilds every card of a day. Each card's click goes to
 * the adapter's current recipe callback and to click analytics, its image is loaded with Glide,
 * and it is registered for exposure tracking. Column width comes from PlannerLayoutUtils.
 */
package app.planner2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import analytics2.CalendarAnalytics
import app.di.ColorRes
import app.di.StyleRes
import app.logging.Logger
import app.ui.extensions.setBackgroundColorOrHide
import app.util.date.isBeforeToday
import app.util.date.isToday
import app.util.date.isSameDay
import binding.ImageCardBinding
import binding.TextPairLinearBinding
import calendar.recipes.RecipeItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import java.util.Date
import org.json.JSONObject

class PlannerDaysAdapter :
    RecyclerView.Adapter<PlannerDaysAdapter.DayViewHolder>() {

    /**
     * The list currently shown; only submitDays replaces it.
     */
    private var days: List<PlannerDayItem> = emptyList()
    /**
     * This is read when a card is clicked, not when it is bound, so setting it after binding still
     * applies to cards already on screen.
     */
    private var onRecipeClick: ((RecipeItem) -> Unit)? = null

    fun getItem(i: Int) = days[i]

    fun submitDays(plannedDays: List<PlannerDayItem>) {
        // The diff compares the old list with the new one before days is swapped. Days must be
        // replaced before dispatchUpdatesTo so that the rebinds it triggers read the new items.
        // The diff runs on the calling thread.
        val result = DiffUtil.calculateDiff(PlannerDayDiffCallback(days, plannedDays))
        days = plannedDays
        result.dispatchUpdatesTo(this)
    }

    fun indexOfDate(date: Date): Int {
        // Matches the day of the date. Returns -1 when none matches.
        return days.indexOfFirst { it.date.isSameDay(date) }
    }

    override fun getItemCount(): Int {
        return days.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val itemView = TextPairLinearBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DayViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(days[position])
    }

    fun getOnRecipeClick(): ((RecipeItem) -> Unit)? {
        return onRecipeClick
    }

    fun setOnRecipeClick(value: ((RecipeItem) -> Unit)?) {
        onRecipeClick = value
    }

    inner class DayViewHolder(binding: TextPairLinearBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context = itemView.context
        private val weekDayView = binding.titleText
        private val dateView = binding.subtitleText
        private val recipeContainer = binding.contentLayout

        fun bind(plannerDayItem: PlannerDayItem) {
            // Sets the width in pixels to the screen width divided by the visible day count,
            // rounded up.
            itemView.layoutParams.width =
                PlannerLayoutUtils.getColumnCount(context.resources)
            weekDayView.text = plannerDayItem.weekDay
            dateView.text = plannerDayItem.dateAsString

            // Today gets the active colour, earlier days the past colour.
            val colorRes = when {
                plannerDayItem.date.isToday() -> ColorRes.activeDayText
                plannerDayItem.date.isBeforeToday() -> ColorRes.pastDayText
                else -> ColorRes.upcomingDayText
            }
            val color = ContextCompat.getColor(context, colorRes)
            weekDayView.setTextColor(color)
            dateView.setTextColor(color)

            // Only today's cell is activated, so activated-state styling applies to that column
            // alone.
            itemView.isActivated = plannerDayItem.date.isToday()

            // Holders are recycled, so cards from the previously bound day are cleared first.
            // Without this, a reused column would show the recipes of both days.
            recipeContainer.removeAllViews()
            plannerDayItem.recipes.forEach { recipe ->
                val binding = ImageCardBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    recipeContainer,
                    false
                )
                // Each card passes its own recipe to the callback and then records the click. The
                // click is still recorded when no callback is set.
                binding.root.setOnClickListener {
                    onRecipeClick?.invoke(recipe)
                    CalendarAnalytics.trackCookingPlanRecipeClick(
                        "日历",
                        recipe.title,
                        recipe.id,
                        "食谱")
                }
                // The same placeholder drawable is shown while loading and when loading fails.
                Glide.with(binding.imageView)
                    .load(recipe.bigImage)
                    .apply(
                        RequestOptions
                            .placeholderOf(StyleRes.recipePlaceholder)
                            .error(StyleRes.recipePlaceholder)
                    )
                    .into(binding.imageView)
                binding.titleText.text = recipe.title
                binding.overlayView.setBackgroundColorOrHide(recipe.backgroundColor)
                recipeContainer.addView(binding.root)

                // Any exception while building or registering the exposure data is logged and
                // swallowed. The card stays shown and binding moves on to the next recipe.
                try {
                    var eventProperties= mapOf<String, Any?>(
                        "page_section" to "日历",
                        "page_view" to "日历视图",
                        "recipe_name" to "${recipe.title}",
                        "recipe_id" to recipe.id,
                        "page_name" to "日历"
                    )
                    // The property map is copied into a JSONObject because the exposure data takes
                    // its properties as JSON.
                    val jsonObject = JSONObject()
                    eventProperties?.forEach { (key, value) ->
                        jsonObject.put(key, value)
                    }
                    //控件曝光配置 - 用于配置控件曝光的各项参数
                    val config = SAExposureConfig(1f, 0.5, false);
                    //控件曝光数据 - 用于传递控件曝光埋点事件需要的相关信息
                    val exposureData = SAExposureData("CookingPlanRecipeExposure", jsonObject, config);

                    // The exposure is attached to this card's root view, which was added to the
                    // container just above.
                    SensorsDataAPI.sharedInstance()
                        .addExposureView(binding.root, exposureData);
                    Logger.i("dev::sensorsAPI list exposure track==>CookingPlanRecipeExposure")

                } catch (e: Exception) {
                    Logger.i("dev::sensorsAPI list exposure error==>${e.message}")

                }

            }
        }
    }
}
