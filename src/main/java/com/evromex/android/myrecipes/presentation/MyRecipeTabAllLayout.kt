/*
 * Tab page for the "all" list. It wires adapter clicks and refreshes to the shared view model, and
 * on each render rebuilds the adapter's item list with section headers added. The view model is
 * read through a nullable property from the base layout. Clicks that arrive before the view model
 * is set are therefore dropped.
 */
package com.evromex.android.myrecipes.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import extensions.isTablet
import listitems.HeaderListItem
import myrecipes.CollectionsListAdapter
import myrecipes.MyRecipeTabViewModel
import myrecipes.R
import recipetabs.MyRecipeTab
import views.setVisible
import kotlin.jvm.JvmOverloads

internal class MyRecipeTabAllLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MyRecipeTabBaseLayout(context, attrs) {

    /**
     * Runs once, after inflation. The listeners read viewModel when they fire, not when they are
     * set, so a view model assigned later is still used.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val recyclerView = findViewById<RecyclerView>(R.id.all_recycler)
        recyclerView.adapter = CollectionsListAdapter()
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (recyclerView.adapter as CollectionsListAdapter).apply {
            setOnItemClickListener {
                viewModel?.onItemClick(it, context.isTablet)
            }
            setOnViewClickListener {
                viewModel?.onViewClick(it)
            }
            setOnRefreshListener {
                viewModel?.onRefresh(MyRecipeTab.ALL)
            }
        }
    }

    override fun render(viewModel: MyRecipeTabViewModel) {
        // The empty view shows only when there are no items at all, before any headers are added.
        findViewById<View>(R.id.all_empty).setVisible(viewModel.allItems.isEmpty())

        // Works on a copy, so inserting headers leaves viewModel.allItems unchanged.
        val finalItems = viewModel.allItems.toMutableList()

        if (finalItems.isNotEmpty()) {
            // The leading header shifts every original item one place to the right.
            finalItems.add(0, HeaderListItem(R.layout.all_header))

            // A collections header goes right after the collection list entry
            viewModel.allItems.forEachIndexed { index, item ->
                if (item.type == "COLLECTION_LIST" && viewModel.showCollections) {
                    // Index + 2 is one for the leading header and one to land after the entry.
                    // Example: allItems [A, COLLECTION_LIST, B] becomes [H, A, CL, B] after the
                    // header, then CL at index 1 gives an insert at 3, which yields [H, A, CL,
                    // CollectionsHeader, B].
                    finalItems.add(index + 2, HeaderListItem(R.layout.collections_header))
                }
            }
        }

        (findViewById<RecyclerView>(R.id.all_recycler).adapter as CollectionsListAdapter).submitItems(
            finalItems,
        )
    }

    private companion object
}
