/*
 * Shows recipe steps as one flat RecyclerView list and exposes itself as a TorveTorItem with a
 * localized name and the fixed tracking id "preparation". setItems flattens sections into title
 * and step items and installs a new adapter on every call. The recycler view is looked up lazily,
 * so its decoration is added only once.
 */
package com.evromex.android.recipe.presentation.steps

import F9.SectionTitleItem
import F9.StepItem
import F9.StepsAdapter
import F9.StepsItemDecoration
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import r9.RecipeSection
import r9.TagHandler
import z8.IdRes
import z8.StringIds
import z9.TorveTorItem

class StepsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TorveTorItem {

    /**
     * Laziness delays the lookup until first use, when the children exist, and stops the
     * decoration being stacked on repeated setItems calls.
     */
    private val recyclerViewLazy = lazy {
        findViewById<RecyclerView>(IdRes.steps_recycler_view).apply {
            addItemDecoration(
                StepsItemDecoration(context)
            )
        }
    }
    private val stepsRecyclerView by recyclerViewLazy
    override val torveTorName = context.getString(StringIds.common_steps_label)
    override val torveTorTrackingId = "preparation"

    fun setItems(
        items: List<RecipeSection>,
        tagHandler: TagHandler,
    ) {
        // The list holds mixed item types in order. For example, sections ("Dough", [s1, s2]) and
        // ("", [s3]) give [title Dough, s1, s2, s3].
        val stepItems = mutableListOf<Any>()
        for (section in items) {
            // A null or empty title adds no header, but that section's steps are still appended.
            if (!section.d().isNullOrEmpty()) {
                stepItems.add(SectionTitleItem(section.d()!!))
            }
            for (step in section.a()) {
                stepItems.add(StepItem(step))
            }
        }
        // Each call replaces the adapter, so any earlier list is dropped entirely.
        stepsRecyclerView.adapter = StepsAdapter(stepItems, tagHandler)
    }
}
