/*
 * Shows recipe list items in a RecyclerView, followed by one footer row, and reports taps through
 * three optional callback properties. setItems diffs the current list against the new one,
 * replaces the list, then sends the precise updates. View types are chosen by position: the last
 * position is always the footer, and every earlier position indexes into items. Each holder binds
 * itself through bindPosition, and every click also passes the view to the SensorsData auto-track
 * helper.
 */
package app.recipe.list

import com.bumptech.glide.request.RequestOptions
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.LayoutIds
import app.di.StyleRes
import app.ui.binding4.ProfileBinding
import binding.CardButtonBinding
import binding.CardContainerBinding
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class RecipeListAdapter : RecyclerView.Adapter<RecipeListAdapter.BaseViewHolder>() {

    /**
     * Replaced only by setItems; positions 0 until items.size map directly into this list.
     */
    private var items: List<RecipeListItem> = listOf()

    /**
     * Receives the item id and title on a row tap; while null, a tap only gets tracked.
     */
    var onRecipeClick: ((String, String) -> Unit)? = null

    var onMenuClick: ((String, String) -> Unit)? = null

    var onFooterClick: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        LayoutInflater.from(parent.context).let { inflater ->
            when (viewType) {
                // Any other view type, which getItemViewType only produces for the footer, gets a
                // FooterViewHolder.
                LayoutIds.recipeItemLayout ->
                    RecipeViewHolder(CardContainerBinding.inflate(inflater, parent, false))

                else -> FooterViewHolder(CardButtonBinding.inflate(inflater, parent, false))
            }
        }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        holder.bindPosition(position)
    }

    fun setItems(newItems: List<RecipeListItem>) {
        // The diff must be computed before the field is replaced. Diffing after the swap would
        // compare the new list with itself and dispatch nothing. Example: old ids [a, b] and new
        // ids [b, c] give a removal of a and an insertion of c.
        val diffResult = DiffUtil.calculateDiff(
            RecipeDiffCallback(items, newItems),
        )

        items = newItems
        diffResult.dispatchUpdatesTo(this@RecipeListAdapter)
    }

    // One extra row at the end for the footer.
    override fun getItemCount(): Int = items.size + 1

    /**
     * With two items itemCount is 3, so position 2 is the footer and positions 0 and 1 are
     * recipes; an empty list still shows the footer at position 0.
     */
    override fun getItemViewType(position: Int) =
        if (position == itemCount - 1) {
            LayoutIds.footerMoreRecipesLayout
        } else {
            LayoutIds.recipeItemLayout
        }

    inner class RecipeViewHolder(containerBinding: CardContainerBinding) : BaseViewHolder(containerBinding.root) {

        /**
         * Re-binds the container's root as ProfileBinding to reach the title, image and menu
         * views.
         */
        private val binding = ProfileBinding.bind(containerBinding.root)
        private val titleView = binding.nameText
        private val imageView = binding.profileImage
        private val menuButton = binding.badgeImage

        override fun bindPosition(position: Int) {
            val item = items[position]

            titleView.text = item.title
            // The same placeholder shows while loading and when the load fails.
            Glide.with(imageView.context)
                .load(item.image)
                .apply(
                    RequestOptions.placeholderOf(StyleRes.recipePlaceholder)
                        .error(StyleRes.recipePlaceholder),
                ).into(imageView)

            // Listeners are set again on every bind so that recycled views capture the current
            // item's id and title.
            itemView.setOnClickListener {
                onRecipeClick?.invoke(item.id, item.title)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            menuButton.setOnClickListener {
                onMenuClick?.invoke(item.id, item.title)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    class RecipeDiffCallback(
        private val oldList: List<RecipeListItem>,
        private val newList: List<RecipeListItem>,
    ) : DiffUtil.Callback() {
        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size

        /**
         * Identity is the id alone, so an item with a changed title is reported as changed rather
         * than removed and re-added.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
    }

    inner class FooterViewHolder(buttonBinding: CardButtonBinding) : BaseViewHolder(buttonBinding.root) {
        /**
         * The footer ignores position and only needs its click listener.
         */
        override fun bindPosition(position: Int) {
            itemView.setOnClickListener {
                onFooterClick?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindPosition(position: Int)
    }
}
