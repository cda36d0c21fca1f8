/*
 * Shows a horizontal recipe strip inside a constraint layout and routes its clicks outward. When
 * inflation finishes, it binds the RecyclerView to its own adapter and adds an edge-spacing
 * decoration. It then forwards adapter and cancel-button clicks to nullable listener properties.
 * Each callback reads the property when it fires, so listeners can be set at any time, and a null
 * listener drops the event.
 */
package com.evromex.android.planner.presentation.recommendation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.DimenRes
import app.di.StyleRes
import app.di.ViewIds
import app.recipe.list.RecipeListAdapter
import app.recipe.list.RecipeListItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.GarrorioButton

class RecommendationSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Owned by this view and attached to the RecyclerView in onFinishInflate; submitItems hands
     * items straight to it.
     */
    private val adapter: RecipeListAdapter = RecipeListAdapter()

    // Adds the edge spacing before the first item and after the last item.
    private fun getItemDecorator(): DividerItemDecoration {
        return object : DividerItemDecoration(context, 0) {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The rect is reset first because RecyclerView reuses it; in horizontal mode,
                // super then puts the divider's width on the right side.
                outRect.setEmpty()
                super.getItemOffsets(outRect, view, parent, state)

                // With three items, item 0 gets the edge on its left and keeps the divider on its
                // right, item 1 keeps only the divider, and item 2 swaps the divider for the edge.
                // A lone item takes only this branch, so it keeps the divider on its right. A view
                // with no adapter position (-1) gets neither edge.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(
                        resources.getDimension(DimenRes.recipeListEdge).toInt(),
                        outRect.top,
                        outRect.right,
                        outRect.bottom
                    )
                } else if (parent.adapter?.let { parent.getChildAdapterPosition(view) == it.itemCount - 1 } == true) {
                    outRect.set(
                        outRect.left,
                        outRect.top,
                        resources.getDimension(DimenRes.recipeListEdge).toInt(),
                        outRect.bottom
                    )
                }
            }
        }
    }

    fun submitItems(items: List<RecipeListItem>) {
        adapter.setItems(items)
    }

    var onRecipeItemClickListener: Function2<String, String, Unit>? = null

    var onRecipeItemMenuButtonClickListener: Function2<String, String, Unit>? = null

    var onShowMoreItemClickListener: Function0<Unit>? = null

    var onCancelButtonClickListener: Function0<Unit>? = null

    /**
     * The layout must hold views with the recipes and cancel ids, and the RecyclerView must
     * already have a LinearLayoutManager, or the cast throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val recyclerView = findViewById<RecyclerView>(ViewIds.recipes)

        (recyclerView.layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.adapter = adapter

        val itemDecoration = getItemDecorator()
        recyclerView.addItemDecoration(itemDecoration)

        itemDecoration.setDrawable(ContextCompat.getDrawable(context, StyleRes.divider)!!)

        adapter.onRecipeClick = { recipeItemId, recipeItemTitle ->
            onRecipeItemClickListener?.invoke(recipeItemId, recipeItemTitle)
        }
        adapter.onMenuClick = { recipeItemId, recipeItemTitle ->
            onRecipeItemMenuButtonClickListener?.invoke(recipeItemId, recipeItemTitle)
        }
        adapter.onFooterClick = {
            onShowMoreItemClickListener?.invoke()
        }

        // The analytics helper records the click after the listener runs, even when no listener is
        // set.
        findViewById<GarrorioButton>(ViewIds.cancel).setOnClickListener { view ->
            onCancelButtonClickListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
