/*
 * Shows ingredient items in a recycler view and gives TorveTorItem a display name and a fixed
 * tracking id. Each setItems call builds a new adapter from the items, the design flag and the
 * current onSpanClickAction, so set the callback first.
 */
package com.evromex.android.recipe.presentation.ingredients

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ingredientlist.IngredientsAdapter
import res.IdRes
import res.StringIds
import torvetor.TorveTorItem

class IngredientsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TorveTorItem {

    private val name = context.getString(StringIds.ingredientsName)

    private val trackingId = "ingredients"

    /**
     * The lookup runs once, on first use, so the recycler child must already exist in this layout
     * when setItems is first called.
     */
    private val ingredientsRecyclerView by lazy {
        findViewById<RecyclerView>(IdRes.ingredientsRecycler)
    }

    var onSpanClickAction: ((String) -> Unit)? = null

    override val torveTorName: String get() = name

    override val torveTorTrackingId: String get() = trackingId

    fun setItems(items: List<IngredientItem>, isFeatureToggleDesignChangesEnabled: Boolean) {
        ingredientsRecyclerView.adapter =
            IngredientsAdapter(items, isFeatureToggleDesignChangesEnabled, onSpanClickAction)
    }
}
