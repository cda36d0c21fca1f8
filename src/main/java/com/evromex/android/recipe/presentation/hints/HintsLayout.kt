/*
 * Shows hint items in a recycler view that is found by id inside this layout. It also gives
 * TorveTorItem a display name and a fixed tracking id. Set onSpanClickAction before calling
 * setItems, because the adapter captures the callback's value when it is created.
 */
package com.evromex.android.recipe.presentation.hints

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import hintlist.HintsAdapter
import res.IdRes
import res.StringIds
import torvetor.TorveTorItem

class HintsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TorveTorItem {

    private val name = context.getString(StringIds.hintsName)

    private val trackingId = "hints"

    var onSpanClickAction: ((String) -> Unit)? = null

    override val torveTorName: String get() = name

    override val torveTorTrackingId: String get() = trackingId

    fun setItems(items: List<HintItem>) {
        // An empty list leaves any adapter set earlier in place.
        if (items.isNotEmpty()) {
            findViewById<RecyclerView>(IdRes.hintsRecycler).adapter =
                HintsAdapter(items, onSpanClickAction)
        }
    }
}
