/*
 * Shows a list of strings as one text row each in a RecyclerView and reports row taps to an
 * optional callback with the tapped position and string. submitList compares the stored list with
 * the new one through ListDiffCallback, stores the new list, and then sends the changes so only
 * the affected rows rebind. Click handlers read the position when tapped.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding4.TextViewBinding2

class ListAdapter : RecyclerView.Adapter<ListAdapter.ItemViewHolder>() {

    private var items: List<String> = emptyList()
    private var itemClickListener: ((Int, String) -> Unit)? = null

    fun submitList(collections: List<String>) {
        // The stored list must be replaced before the changes are sent, so the adapter reads the
        // new list when rows rebind.
        val diff = DiffUtil.calculateDiff(ListDiffCallback(items, collections))
        items=collections
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Passing null removes the callback, but taps are still tracked.
     */
    fun setItemClickListener(listener: ((Int, String) -> Unit)?) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = TextViewBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
        holder.textView.setOnClickListener {
            // Passes the holder's current adapter position and its item. Tracking runs after the
            // callback.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                itemClickListener?.invoke(currentPosition, items[currentPosition])
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    class ItemViewHolder(binding: TextViewBinding2) : RecyclerView.ViewHolder(binding.root) {
        val textView = binding.textView
    }
}
