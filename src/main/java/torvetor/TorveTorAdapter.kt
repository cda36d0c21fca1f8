/*
 * Shows TorveTorItem titles in a RecyclerView and keeps one selected item. Assigning items diffs
 * the old list against the new one and dispatches only the changes. A click selects the item,
 * rebinds the previously selected row and the new one so their colours update, then calls
 * onItemClick and reports the click to Sensors Data tracking.
 */
package torvetor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.recipe.binding.TextViewBinding
import app.ui.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TorveTorAdapter : RecyclerView.Adapter<TorveTorAdapter.TorveTorViewHolder>() {
    /**
     * Optional listener, called after the selection and row updates have been made.
     */
    var onItemClick: ((TorveTorItem) -> Unit)? = null

    var items = emptyList<TorveTorItem>()
        set(value) {
            // The diff has to be computed while field still holds the old list. Field must then be
            // replaced before dispatching, because the rebinds that dispatchUpdatesTo triggers
            // read items.
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(ItemDiffCallback(field, value))
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * Compared with equals in bind to choose the text colour. Setting it directly does not redraw
     * any rows; indexOfItem does.
     */
    var selectedItem: TorveTorItem? = null

    class ItemDiffCallback(
        private val oldList: List<TorveTorItem>,
        private val newList: List<TorveTorItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Rows are matched by full equality, while areContentsTheSame below compares only
            // titles.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return (oldItem.title == newItem.title)
        }
    }

    inner class TorveTorViewHolder(binding: TextViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val titleView = binding.textView

        fun bind(item: TorveTorItem) {
            titleView.text = item.title

            // The listener is set again on every bind, so a recycled row always refers to the item
            // it currently shows.
            itemView.setOnClickListener { view -> handleClick(this@TorveTorAdapter, item, view) }

            titleView.setTextColor(
                ContextCompat.getColor(
                    titleView.context,
                    if (item == selectedItem) {
                        R.color.scroll_spy_text_selected
                    } else {
                        R.color.scroll_spy_text_default
                    }
                )
            )
        }

        private fun handleClick(adapter: TorveTorAdapter, item: TorveTorItem, view: View?) {
            // The selection is updated before the listener runs, so the click callback already
            // sees the new selectedItem.
            adapter.indexOfItem(item)
            adapter.onItemClick?.invoke(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TorveTorAdapter.TorveTorViewHolder {
        val viewBinding = TextViewBinding.inflateInto(LayoutInflater.from(parent.context), parent, false)
        return TorveTorViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: TorveTorViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    /**
     * Stores the new selection and notifies both the old and the new position, so both rows rebind
     * with the right colour. Returns the new item's index, or -1 when it is not in items.
     */
    fun indexOfItem(item: TorveTorItem): Int {
        val currSpy = selectedItem
        selectedItem = item
        notifyItemChanged(items.indexOf(currSpy))
        notifyItemChanged(items.indexOf(item))
        return items.indexOf(item)
    }

    override fun getItemCount() = items.size
}
