/*
 * Horizontal recipe list that also serves as a TorveTorItem, with a localized name and a fixed
 * tracking id. Items passed to setItems go straight to an adapter built at construction. After
 * inflation the child RecyclerView is given the snap helper and the adapter, and adapter clicks
 * are forwarded to the two public listener properties.
 */
package com.evromex.android.recipe.presentation.alternative

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recipelist.RecipeAdapter
import recipelist.RecipeSnapHelper
import recipeui.StringIds
import recipeui.ViewIds
import torvetor.TorveTorItem

class PrivoVelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle),
    TorveTorItem {

    override val torveTorName: String = context.getString(StringIds.alternativeRecipesTitle)
    override val torveTorTrackingId: String = "alternative_recipes"

    var onItemClickListener: ((recipeId: String, recipeTitle: String) -> Unit)? = null
    var onItemMenuButtonClickListener: ((recipeId: String, recipeTitle: String) -> Unit)? = null
    private val adapter = RecipeAdapter()
    /**
     * Safe to call before inflation finishes, since the adapter already exists; items appear once
     * it is attached.
     */
    fun setItems(items: List<Any>) {
        adapter.setItems(items)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout must contain a RecyclerView with this id whose layout manager is a
        // LinearLayoutManager, or the cast below fails.
        val recyclerView = this.findViewById<RecyclerView>(ViewIds.alternativeRecipesList)
        (recyclerView.layoutManager as LinearLayoutManager).N2(LinearLayoutManager.HORIZONTAL)
        RecipeSnapHelper().attachTo(recyclerView)
        recyclerView.adapter = adapter
        // The listener property is read at click time, so it can be set after inflation; while it
        // is null, clicks are dropped.
        adapter.setOnItemClickListener { recipeId, recipeTitle -> onItemClickListener?.invoke(recipeId, recipeTitle) }
        adapter.setOnItemMenuButtonClickListener { recipeId, recipeTitle -> onItemMenuButtonClickListener?.invoke(recipeId, recipeTitle) }
    }
}
