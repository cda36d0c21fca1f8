package com.evromex.android.foundation.presentation.dropdown

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView

/**
 * A form's dropdown: shows the label of the chosen item and, when tapped, the items to choose from.
 * A choice made there is told to [onItemSelectedListener] with its position and label.
 */
class EvromexDropdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val selectedLabel = TextView(context).also { addView(it) }
    private var items: List<String> = emptyList()

    var onItemSelectedListener: ((Int, String) -> Unit)? = null

    /** The chosen item's position, [AdapterView.INVALID_POSITION] while none is chosen. */
    var selectedItemPosition: Int = AdapterView.INVALID_POSITION
        set(value) {
            field = value
            selectedLabel.text = items.getOrNull(value).orEmpty()
        }

    init {
        setOnClickListener { showItems() }
    }

    /**
     * Sets the items to choose from; a position already chosen among them stays, else [selectedPosition] is chosen.
     * Like a spinner's first selection, the chosen item is told to the listener.
     */
    fun setItems(items: List<String>, selectedPosition: Int) {
        this.items = items
        selectedItemPosition = if (selectedItemPosition in items.indices) selectedItemPosition else selectedPosition
        items.getOrNull(selectedItemPosition)?.let { onItemSelectedListener?.invoke(selectedItemPosition, it) }
    }

    private fun showItems() {
        PopupMenu(context, this).apply {
            items.forEachIndexed { position, label -> menu.add(0, position, position, label) }
            setOnMenuItemClickListener { item ->
                selectedItemPosition = item.itemId
                onItemSelectedListener?.invoke(item.itemId, items[item.itemId])
                true
            }
        }.show()
    }
}
