/*
 * Tab page for saved recipes. It wires adapter clicks and refreshes to the shared view model, and
 * configures an error view whose button calls retry on the view model. Each render shows the error
 * view when there are no saved items; otherwise it submits the items with a recipes header in
 * front.
 */
package com.evromex.android.myrecipes.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.uicomponents.android.error.GenericErrorView
import extensions.isTablet
import listitems.HeaderListItem
import myrecipes.CollectionsListAdapter
import myrecipes.MyRecipeTabViewModel
import myrecipes.R
import recipetabs.MyRecipeTab
import views.setVisible
import kotlin.jvm.JvmOverloads

internal class MyRecipeTabSavedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MyRecipeTabBaseLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        val recyclerView = findViewById<RecyclerView>(R.id.saved_recycler)
        recyclerView.adapter = CollectionsListAdapter()

        (recyclerView.adapter as CollectionsListAdapter).apply {
            setOnItemClickListener {
                viewModel?.onItemClick(it, context.isTablet)
            }
        }

        // Chained calls pass the empty-state icon, message and button text. Unlike the created
        // tab, no title resource is given.
        findViewById<GenericErrorView>(R.id.generic_error).apply {
            d()
                .e(R.drawable.empty_recipes_icon)
                .f(R.string.saved_empty_message)
                .d(R.string.saved_empty_button)
                .b()

            // Button taps go to retry, not to onRefresh, so this path does not pass the SAVED tab.
            setOnButtonClickListener {
                viewModel?.retry()
            }
        }
        (findViewById<RecyclerView>(R.id.saved_recycler).adapter as CollectionsListAdapter).apply {
            setOnRefreshListener {
                viewModel?.onRefresh(MyRecipeTab.SAVED)
            }
        }
    }

    override fun render(viewModel: MyRecipeTabViewModel) {
        // Visibility depends only on whether savedItems is empty. Example: [S1] is submitted as
        // [RecipesHeader, S1] with the error view hidden.
        findViewById<View>(R.id.generic_error).setVisible(viewModel.savedItems.isEmpty())
        val items = viewModel.savedItems.toMutableList()
        if (items.isNotEmpty()) items.add(0, HeaderListItem(R.layout.recipes_header))
        (findViewById<RecyclerView>(R.id.saved_recycler).adapter as CollectionsListAdapter).submitItems(items)
    }
}
