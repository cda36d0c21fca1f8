package com.evromex.android.recipe.presentation.torvetor

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.recipe.binding.RecipeDetailBinding
import app.recipe.binding.RecyclerViewBinding
import res.DimensionResources
import res.IntegerResources
import torvetor.TorveTorAdapter
import torvetor.TorveTorItem
import kotlin.math.min

/**
 * A floating recycler view which enables scroll-spy capabilities.
 */
class TorveTorLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    var onItemClickListener: ((TorveTorItem) -> Unit)? = null

    /**
     * Scroll container whose top margin is shifted together with this layout.
     */
    var scrollContainer: NestedScrollView? = null

    /**
     * Tracks the last requested state, so hiding is not started again while already hidden.
     */
    var torveTorVisible: Boolean = true

    var torveTorEnabled: Boolean = true

    /**
     * Rebuilds the items from the detail binding's scroll content.
     *
     * @param binding The binding of detail page.
     */
    fun bindItems(binding: RecipeDetailBinding) {
        // When disabled, the existing items and adapter contents stay untouched.
        if (torveTorEnabled) {
            items.clear()

            val scrollContent = binding.bottomPanel
            // Visits the children of the scroll content; no items are collected from them.
            for (i in 0..scrollContent.childCount) {
                scrollContent.getChildAt(i)
            }
            adapter.items = items
        }
    }

    /**
     * Animate show and hide transitions.
     *
     * @param visible Visible or not
     * @param animate Animate transition
     */
    fun animateVisibility(
        visible: Boolean,
        animate: Boolean = true
    ) {
        val duration = resources.getInteger(IntegerResources.animationDuration).toLong()
        // Showing requires the scroll-spy to be enabled. Otherwise the layout is hidden instead.
        if (visible && torveTorEnabled) {
            torveTorVisible = true
            val marginParams = layoutParams as ViewGroup.MarginLayoutParams

            // Starts from the current margin, so showing from hidden animates from the negative
            // offset to 0.
            animateBottomMargin(marginParams.bottomMargin, 0, if (animate) duration else 0)
        } else {
            torveTorVisible = false
            // A negative bottom margin of the full height moves the layout out of view.
            val offset = (-1 * resources.getDimension(DimensionResources.torveTorHeight)).toInt()
            // With animate false the duration is 0, so the margin changes at once.
            animateBottomMargin(0, offset, if (animate) duration else 0)
        }
    }

    /**
     * Animate change of margin.
     *
     * @param oldMargin Old margin
     * @param newMargin New margin
     */
    private fun animateBottomMargin(
        oldMargin: Int,
        newMargin: Int,
        duration: Long
    ) {
        // Any request made while an animation is running is dropped.
        if (animator.isStarted) return
        val params = layoutParams as ViewGroup.MarginLayoutParams

        animator.setIntValues(oldMargin, newMargin)
        animator.duration = duration
        animator.removeAllUpdateListeners()
        animator.addUpdateListener { animation ->
            params.bottomMargin = animation.animatedValue as Int
            // Move the scroll container's top margin along with the bottom margin.
            val marginParams = scrollContainer!!.layoutParams as ViewGroup.MarginLayoutParams
            // Example with height 48: hiding animates the bottom margin from 0 to -48 while the
            // top margin goes from -48 to 0. Showing reverses both.
            marginParams.topMargin = min(
                newMargin,
                oldMargin
            ) - animation.animatedValue as Int
            requestLayout()
        }
        animator.start()
    }

    /**
     * Looks up the item for the scroll position and hides the scroll-spy if none matches.
     *
     * @param scrollY Scroll distance in Y
     */
    fun updateSelectionOnScroll(scrollY: Int) {
        var selectedIndex = -1
        // Walks the items from the largest boundary downward. After previous(), nextIndex() is
        // that element's index in the sorted list.
        val iterator = items.sortedWith(ItemComparator()).listIterator(items.size)
        while (iterator.hasPrevious()) {
            if (iterator.previous().offset < scrollY) {
                selectedIndex = iterator.nextIndex()
                break
            }
        }
        // No item lies above the scroll position, so the scroll-spy is hidden.
        if (selectedIndex < 0 && torveTorVisible) {
            animateVisibility(false)
        }
    }

    /**
     * Find scroll-spy item by Id.
     *
     * @param selectedTorveTorItem Selected scroll-spy item id
     */
    fun findTorveTorItem(selectedTorveTorItem: String): TorveTorItem? {
        for (item in items) {
            if (item.titleId == selectedTorveTorItem) {
                return item
            }
        }
        return null
    }

    /**
     * Get the selected scroll spy item.
     */
    val selectedItem: TorveTorItem?
        get() = adapter.selectedItem

    private val binding: RecyclerViewBinding = RecyclerViewBinding.inflateInto(
        LayoutInflater.from(context),
        this
    )

    private val adapter: TorveTorAdapter = TorveTorAdapter()

    private val items: ArrayList<TorveTorItem> = ArrayList()

    private val animator: ValueAnimator = ValueAnimator()

    init {
        animator.interpolator = AccelerateDecelerateInterpolator()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.setOrientation(
            LinearLayoutManager.HORIZONTAL
        )
        binding.recyclerView.adapter = adapter
        adapter.onItemClick = { onItemClickListener?.invoke(it) }
    }

    /**
     * Orders items by ascending element boundary.
     */
    class ItemComparator : Comparator<TorveTorItem> {
        override fun compare(item1: TorveTorItem, item2: TorveTorItem): Int {
            return Integer.compare(
                item1.offset,
                item2.offset
            )
        }
    }
}
