/*
 * Shows an action sheet as a vertical list of ActionSheetItem values, each mapped by its viewType
 * to one of four row layouts. submitItems compares the new list with the current one and notifies
 * only the rows that changed. onCreateViewHolder picks a holder from the view type.
 * onBindViewHolder passes the item to that holder's bind, which casts it to the subtype it
 * expects. The inner holders read the adapter's listener properties only when a row is clicked, so
 * callers can set or change them at any time.
 */
package com.evromex.android.foundation.presentation.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.LoadingView
import databinding.ViewModelActionItemBinding
import databinding.ViewModelCloseBinding
import databinding.ViewModelDescriptionBinding
import databinding.ViewModelRecipeBinding
import extensions.setBackgroundColorOrHide
import app.recipes2.RecipeActionItem
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.LayoutIds

class ActionSheetAdapter : RecyclerView.Adapter<ActionSheetAdapter.BaseViewHolder>() {

    /**
     * Starts empty, which gives zero rows. Only submitItems replaces it, and getItemViewType and
     * onBindViewHolder index into it by position.
     */
    private var items: List<ActionSheetItem> = emptyList()

    /**
     * Receives the clicked action together with that row's icon, which is a LoadingView.
     */
    var actionItemClickListener: ((RecipeActionItem, LoadingView) -> Unit)? = null
    var recipeItemClickListener: (() -> Unit)? = null
    var closeClickListener: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the layout id the item was built with, so the same id comes back in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        // Any id other than these four layouts throws. Every ActionSheetItem subtype maps to one
        // of them, and Separator uses the close layout.
        return when (viewType) {
            LayoutIds.description -> {
                val binding = ViewModelDescriptionBinding.inflate(layoutInflater, parent, false)
                DescriptionViewHolder(binding)
            }
            LayoutIds.recipe -> {
                val binding = ViewModelRecipeBinding.inflate(layoutInflater, parent, false)
                return RecipeViewHolder(binding)
            }
            LayoutIds.action -> {
                val binding = ViewModelActionItemBinding.inflate(layoutInflater, parent, false)
                return ActionItemViewHolder(binding)
            }
            LayoutIds.close -> {
                val binding = ViewModelCloseBinding.inflate(layoutInflater, parent, false)
                return CloseViewHolder(binding)
            }
            else -> throw NoWhenBranchMatchedException("invalid view type")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * The diff is computed synchronously on the calling thread before any row is notified.
     */
    fun submitItems(newItems: List<ActionSheetItem>) {
        val oldList = items
        val diffCallback = DiffCallback(oldList, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // items is swapped before dispatching, so rows rebound by the dispatched notifications
        // read the new list.
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    class DiffCallback(
        private val oldList: List<ActionSheetItem>,
        private val newList: List<ActionSheetItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Items count as the same row when they share a view type. For example, an old Action and
         * a different new Action are paired as one row whose content changed, not as a removal
         * plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].viewType == newList[newItemPosition].viewType
        }

        /**
         * Description, Recipe and Action use data-class equality. Separator is a single object, so
         * an unchanged Separator never rebinds.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Holders receive the base item type, and each subclass casts it to the subtype its layout was
     * created for. getItemViewType guarantees that match.
     */
    abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: ActionSheetItem)
    }

    /**
     * Inner, so the click handler can read the adapter's recipeItemClickListener at click time.
     */
    inner class RecipeViewHolder(binding: ViewModelRecipeBinding) : BaseViewHolder(binding) {
        private val context = binding.root.context
        /**
         * One Glide request manager per holder, tied to the row's context.
         */
        private val requestManager = Glide.with(context)
        private val cardView = binding.root
        private val titleView = binding.itemTitle
        private val imageView = binding.itemImage
        private val recipeIndicatorView = binding.recipeIndicator

        override fun bind(item: ActionSheetItem) {
            with(item as ActionSheetItem.Recipe) {
                titleView.text = recipeItem.recipeTitle
                // Clearing first cancels any request left over from the item this recycled view
                // showed before. The placeholder shows while the image loads and again if loading
                // fails.
                requestManager.apply { clear(imageView) }
                    .load(recipeItem.recipeImage)
                    .apply(
                        RequestOptions.placeholderOf(DrawableIds.placeholder)
                            .error(DrawableIds.placeholder)
                    )
                    .into(imageView)
                recipeIndicatorView.setBackgroundColorOrHide(recipeItem.recipeIndicatorColor)
                // Rebinding replaces the previous click listener, so a recycled row never keeps an
                // old handler.
                cardView.setOnClickListener {
                    recipeItemClickListener?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    inner class ActionItemViewHolder(binding: ViewModelActionItemBinding) : BaseViewHolder(binding) {
        private val context = itemView.context
        private val titleView = binding.title
        private val iconView = binding.icon

        override fun bind(item: ActionSheetItem) {
            // The title and icon come from string and drawable resource ids in the action's
            // content.
            with(item as ActionSheetItem.Action) {
                titleView.text = context.getString(actionItem.content.titleRes)
                iconView.setIcon(ContextCompat.getDrawable(context, actionItem.content.iconRes))
                itemView.setOnClickListener {
                    actionItemClickListener?.invoke(actionItem, iconView)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // The icon reports whether it is clickable, and the whole row follows that state,
                // switching its own click handling on or off.
                iconView
                    .onIsClickableListener = {
                        itemView.isClickable = it
                    }
                // Enabled actions use the primary text color and disabled ones the disabled color.
                // The title gets the resolved color, while setColor is given the resource id.
                @ColorRes val colorRes = if (actionItem.content.isEnabled) {
                    ColorIds.textPrimary
                } else {
                    ColorIds.textDisabled
                }
                titleView.setTextColor(ContextCompat.getColor(context, colorRes))
                iconView.setColor(colorRes)
            }
        }
    }

    /**
     * Ignores the item; the row only forwards clicks to closeClickListener.
     */
    inner class CloseViewHolder(binding: ViewModelCloseBinding) : BaseViewHolder(binding) {
        override fun bind(item: ActionSheetItem) {
            itemView.setOnClickListener {
                closeClickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    /**
     * Not inner, because it uses no adapter listeners and only shows the description text.
     */
    class DescriptionViewHolder(binding: ViewModelDescriptionBinding) : BaseViewHolder(binding) {
        private val descriptionView = binding.actionSheetDescription

        override fun bind(item: ActionSheetItem) {
            descriptionView.text = (item as ActionSheetItem.Description).description
        }

    }

}
