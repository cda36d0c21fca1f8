/*
 * Tab page for recipes the user created. The adapter's clicks and refreshes go to the shared view
 * model. On each render it shows the error view when the list is empty; otherwise it submits the
 * items with a recipes header in front. The error view's icon, title and message are set once,
 * after inflation.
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

internal class MyRecipeTabCreatedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MyRecipeTabBaseLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Chained calls that pass the empty-state icon, title and message resources to the error
        // view.
        findViewById<GenericErrorView>(R.id.generic_error)
            .d()
            .e(R.drawable.empty_recipes_icon)
            .g(R.string.created_empty_title)
            .f(R.string.created_empty_message)
            .b()
        val recyclerView = findViewById<RecyclerView>(R.id.created_recycler)
        // Each render later looks up this same adapter by casting, so it must stay a
        // CollectionsListAdapter.
        recyclerView.adapter = CollectionsListAdapter()

        (recyclerView.adapter as CollectionsListAdapter).apply {
            setOnItemClickListener {
                viewModel?.onItemClick(it, context.isTablet)
            }
            setOnRefreshListener {
                viewModel?.onRefresh(MyRecipeTab.CREATED)
            }
        }
    }

    override fun render(viewModel: MyRecipeTabViewModel) {
        // An empty list submits an empty adapter list too, because the header is added only when
        // items exist.
        findViewById<View>(R.id.generic_error).setVisible(viewModel.createdItems.isEmpty())
        val items = viewModel.createdItems.toMutableList()
        // Example: created items [R1, R2] are submitted as [RecipesHeader, R1, R2].
        if (items.isNotEmpty()) items.add(0, HeaderListItem(R.layout.recipes_header))
        (findViewById<RecyclerView>(R.id.created_recycler).adapter as CollectionsListAdapter).submitItems(items)
    }
}
