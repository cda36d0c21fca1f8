/*
 * Backs the serving-size grid: submitList diffs the held list against a new one and dispatches the
 * changes, and each row sizes itself from its position and the item count. A tap passes the row's
 * recipe id to onItemClick when one is set, and the tap is tracked either way.
 */
package servingsize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import recipedetail.ServingSizeSpanLayout
import app.recipe.binding.CardBinding

class ServingSizeVariantListAdapter : RecyclerView.Adapter<ServingSizeVariantListAdapter.ServingSizeVariantViewHolder>() {
    var onItemClick: ((String) -> Unit)? = null
    private var items: List<ServingSizeVariantViewModel> = emptyList()

    /**
     * The diff runs on the calling thread, and items is replaced before dispatch so any rebinding
     * caused by the updates reads the new list.
     */
    fun submitList(items: List<ServingSizeVariantViewModel>) {
        val callback = ServingSizeVariantDiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(callback)
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    private fun onItemClicked(servingSize: ServingSizeVariantViewModel, view: View) {
        onItemClick?.invoke(servingSize.recipeId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServingSizeVariantViewHolder {
        val binding: CardBinding = CardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServingSizeVariantViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ServingSizeVariantViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    override fun getItemCount() = items.size

    inner class ServingSizeVariantViewHolder(binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {
        private val container: ConstraintLayout = binding.container
        private val backgroundCircle: View = binding.divider
        private val text: TextView = binding.label

        fun bind(position: Int, servingSize: ServingSizeVariantViewModel) {
            // Row width and circle width percentage depend on the item count, so a change in count
            // alters the layout of every row, not only the added or removed ones.
            val (width, weight) = ServingSizeSpanLayout.itemLayout(position, itemCount)
            container.layoutParams.width = width

            (backgroundCircle.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = weight
            container.isSelected = servingSize.isSelected
            container.setOnClickListener { onItemClicked(servingSize, it) }
            text.text = servingSize.servingSize
        }
    }

    class ServingSizeVariantDiffCallback(
        private val oldItems: List<ServingSizeVariantViewModel>,
        private val newItems: List<ServingSizeVariantViewModel>
    ) : DiffUtil.Callback() {

        /**
         * Every old and new position counts as the same item, so DiffUtil detects no moves, and
         * rows whose contents differ are rebound in place.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents match only for equal view models at the same position in lists of equal
            // length; going from 3 to 4 variants therefore rebinds every row, so all widths are
            // recomputed.
            return oldItems[oldItemPosition] == newItems[newItemPosition] &&
                oldItemPosition == newItemPosition &&
                oldItems.size == newItems.size
        }

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size
    }
}
