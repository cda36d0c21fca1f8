/*
 * Feeds a RecyclerView with a mixed list of day headers and recipe cards. submitItems diffs the
 * new list against the current one, swaps it in and dispatches the changes. RecyclerView then
 * calls getItemViewType, onCreateViewHolder and onBindViewHolder with positions into that list.
 * Each item's runtime class picks both its view type and its holder. Recipe holders forward taps
 * to the adapter's two callbacks and report clicks and exposures to analytics.
 */
package calendar.recipes

import com.bumptech.glide.request.RequestOptions

import app.di.LayoutIds
import app.di.StyleRes

import analytics2.CalendarAnalytics

import app.ui.extensions.isTabletLayout
import app.ui.extensions.setBackgroundColorOrHide

import binding.CircleImageCardBinding
import binding.TextPairFrameBinding

import com.garrorio.uicomponents.android.ViewUtils

import app.logging.Logger

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData

import org.json.JSONObject

class CalendarAdapter : RecyclerView.Adapter<CalendarAdapter.BaseViewHolder>() {

    /**
     * Replaced wholesale by submitItems; every position the adapter handles indexes into this
     * list.
     */
    private var items: List<ListItem> = emptyList()
    /**
     * Set by the owner and invoked with the bound recipe on a card tap; nothing is invoked while
     * it is null.
     */
    var onItemClick: ((RecipeItem) -> Unit)? = null
    /**
     * Invoked from the menu button tap; RecipeViewHolder has a private method of the same name
     * that calls this property.
     */
    var onMoreClick: ((RecipeItem) -> Unit)? = null

    fun submitItems(items: List<ListItem>) {
        val diffUtil = ItemDiffCallback(this.items, items)
        // Runs synchronously on the calling thread, so a large list costs time there.
        val result = DiffUtil.calculateDiff(diffUtil)
        // The field must change only after the diff is computed; assigning first would diff the
        // new list against itself and dispatch no updates.
        this.items = items
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarAdapter.BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, so each constant it returns needs a branch here;
        // any other value throws.
        return when (viewType) {
            LayoutIds.recipeViewType -> RecipeViewHolder(
                CircleImageCardBinding.inflate(inflater, parent, false)
            )

            LayoutIds.dayHeaderViewType -> DayHeaderViewHolder(
                TextPairFrameBinding.inflate(inflater, parent, false)
            )

            else -> throw NoWhenBranchMatchedException("invalid view type")
        }
    }

    override fun onBindViewHolder(holder: CalendarAdapter.BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Only the runtime class matters here: DayHeaderItem selects the header layout and
        // RecipeItem selects the card layout.
        return when (items[position]) {
            is DayHeaderItem -> LayoutIds.dayHeaderViewType
            is RecipeItem -> LayoutIds.recipeViewType
            else -> -1
        }
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ListItem)
    }

    class DayHeaderViewHolder(binding: TextPairFrameBinding) : BaseViewHolder(binding.root) {
        private val dayView = binding.firstText
        private val titleView = binding.secondText
        override fun bind(item: ListItem) {
            // The cast relies on getItemViewType having routed only DayHeaderItem to this holder.
            with(item as DayHeaderItem) {
                dayView.text = formattedDay
                titleView.text = formattedDate
                // Hides the day label when formattedDay is empty, so only the date shows.
                ViewUtils.setVisible(dayView, !dayView.text.isNullOrEmpty())
            }
        }
    }

    inner class RecipeViewHolder(binding: CircleImageCardBinding) : BaseViewHolder(binding.root) {
        /**
         * Set on every bind; the click listeners installed in init read it, so a tap only works
         * after the first bind.
         */
        private lateinit var recipeItem: RecipeItem
        private val titleView = binding.titleText
        private val recipeImage = binding.backgroundImage
        private val menuButton = binding.badgeImage
        private val indicatorView = binding.overlayView
        private val profileImage = binding.avatarImage
        private val card = binding.root
        /**
         * Listeners are attached once per holder, not per bind, and act on whichever item was
         * bound last.
         */
        init {
            binding.root.setOnClickListener {
                onRecipeClick(it)
            }
            menuButton.setOnClickListener {
                onMoreClick(it)
            }
        }

        /**
         * Calls the owner's callback first, then logs the click with fixed labels plus title and
         * id, then passes the view to the Sensors auto-track helper.
         */
        private fun onRecipeClick(view: View){
            onItemClick?.invoke(recipeItem)
            CalendarAnalytics.trackCookingPlanRecipeClick(
                "\u5217\u8868",
                recipeItem.title,
                recipeItem.id,
                "\u98df\u8c31"
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        /**
         * The unqualified onMoreClick below reads the adapter's property, not this method; only
         * the last label differs from onRecipeClick.
         */
        private fun onMoreClick(view: View){
            onMoreClick?.invoke(recipeItem)
            CalendarAnalytics.trackCookingPlanRecipeClick(
                "\u5217\u8868",
                recipeItem.title,
                recipeItem.id,
                "\u66f4\u591a"
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        override fun bind(item: ListItem) {
            recipeItem = (item as RecipeItem)
            titleView.text = recipeItem.title
            // Tablet layouts load bigImage and others load smallImage; the same placeholder shows
            // while loading and on failure.
            val recipeImageUrl =
                if (recipeImage.context.isTabletLayout()) recipeItem.bigImage else recipeItem.smallImage
            Glide.with(titleView.context)
                .load(recipeImageUrl)
                .apply(
                    RequestOptions.placeholderOf(StyleRes.recipePlaceholder)
                        .error(StyleRes.recipePlaceholder)
                )
                .into(recipeImage)
            // Clears any padding on the image view so the loaded picture fills it.
            recipeImage.setPadding(0, 0, 0, 0)
            // backgroundColor may be null; the extension decides whether to colour the indicator
            // or hide it.
            indicatorView.setBackgroundColorOrHide(item.backgroundColor)
            // Glide still loads a possibly null URL, so a recycled holder's old avatar is replaced
            // by the placeholder.
            ViewUtils.setVisible(profileImage, item.avatarImage != null)
            Glide.with(profileImage.context)
                .load(item.avatarImage)
                .apply(
                    RequestOptions.placeholderOf(StyleRes.avatarPlaceholder)
                        .error(StyleRes.avatarPlaceholder)
                )
                .into(profileImage)

            // Registers the card for Sensors exposure tracking
            try {
                // Fixed section and page labels plus this recipe's title and id, copied into a
                // JSONObject key by key.
                val properties = mapOf(
                    "page_section" to "\u65e5\u5386",
                    "page_view" to "\u65e5\u5386\u5217\u8868",
                    "recipe_name" to recipeItem.title,
                    "recipe_id" to recipeItem.id,
                    "page_name" to "\u65e5\u5386",
                )
                val jsonObject = JSONObject()
                for ((key, value) in properties) {
                    jsonObject.put(key, value)
                }
                val exposureConfig = SAExposureConfig(1.0f, 0.5, false)
                // The recipe id serves as the exposure's identifier.
                val exposureData = SAExposureData(
                    "CookingPlanRecipeExposure",
                    jsonObject,
                    recipeItem.id,
                    exposureConfig
                )
                // Runs on every bind, including rebinds of recycled cards.
                SensorsDataAPI.sharedInstance().addExposureView(card,exposureData)
                val msg = "dev::sensorsAPI list exposure track==>CookingPlanRecipeExposure"
                Logger.log(msg)
            }catch (E: Exception){
                val msg = "dev::sensorsAPI list exposure error==>${E.message}"
                Logger.log(msg)
            }
        }
    }

    /**
     * Rows count as the same item when their dates are equal, and their contents are then compared
     * with ==.
     */
    class ItemDiffCallback(
        private val oldList: List<ListItem>,
        private val newList: List<ListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // None of the item classes declare equals, so this is reference equality: a rebuilt
            // but identical item counts as changed and is rebound.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].date == newList[newItemPosition].date
        }
    }

}
