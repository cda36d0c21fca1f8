/*
 * Shows the profile menu as plain text rows built in code, one row for each entry, and passes taps
 * to a replaceable callback. setItems replaces the whole list and redraws every row. The click
 * lambda reads onItemClick when a row is tapped, so a listener set or cleared after binding still
 * takes effect.
 */
package profilemain

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import resources.R

/**
 * The profile home's menu: one row a entry, showing its title; a tapped row goes to the listener
 * set while the screen is resumed.
 */
class ProfileMainAdapter : RecyclerView.Adapter<ProfileMainAdapter.MenuItemHolder>() {

    private var items: List<ProfileMenuItem> = emptyList()
    private var onItemClick: ((ProfileMenuItem) -> Unit)? = null

    fun setItems(items: List<ProfileMenuItem>) {
        this.items = items
        // No diff is computed, so every row is rebound; without this call the list would keep
        // showing the old rows.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((ProfileMenuItem) -> Unit)?) {
        onItemClick = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemHolder {
        // Only the start and end get this padding; the row's height comes from minHeight instead.
        val padding = parent.resources.getDimensionPixelSize(R.dimen.profile_menu_item_padding)
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            minHeight = parent.resources.getDimensionPixelSize(R.dimen.profile_menu_item_height)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, 0, padding, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(context, R.color.profile_toolbar_icon))
        }
        return MenuItemHolder(row)
    }

    override fun onBindViewHolder(holder: MenuItemHolder, position: Int) {
        val item = items[position]
        holder.title.setText(item.titleRes)
        // Set again on each bind because holders are reused, so a tap reports the item bound now,
        // not an earlier one.
        holder.title.setOnClickListener { onItemClick?.invoke(item) }
    }

    class MenuItemHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
