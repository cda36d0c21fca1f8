/*
 * Shows a list of tags as clickable items inside its own inflated layout, and gives the
 * TorveTorItem interface a fixed tracking id and a name read from a string resource during
 * construction. Callers fill it with setTags and learn of taps through onItemClickListener.
 */
package com.evromex.android.recipe.presentation.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import databinding.TagItemBinding
import databinding.TagsLayoutBinding
import resources.StringIds
import torvetor.TorveTorItem

class TagsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TorveTorItem {

    override val torveTorName: String
    override val torveTorTrackingId: String = "categories"

    var onItemClickListener: ((String) -> Unit)? = null

    private val binding = TagsLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        torveTorName = context.getString(StringIds.tagsHeadline)
    }

    fun setTags(tags: List<String>) {
        binding.tagsContainer.apply {
            // Clears earlier items so each call replaces the shown tags instead of adding to them;
            // an empty list leaves the container empty.
            removeAllViews()
            tags.forEach { tag: String ->
                val tagItemBinding: TagItemBinding = TagItemBinding.inflate(
                    LayoutInflater.from(context),
                    binding.tagsContainer,
                    false
                )
                tagItemBinding.root.apply {
                    text = this.context.getString(StringIds.tagLabel, tag)
                    // The listener is read at click time, so it may be set after setTags; while it
                    // is null a tap does nothing.
                    setOnClickListener { notifyTagClicked(tag, it) }
                    // Inside the item's apply, addView resolves to the container from the outer
                    // apply, so the item root is added to tagsContainer.
                    addView(this)
                }
            }

        }

    }

    private fun notifyTagClicked(tag: String, view: View) {
        onItemClickListener?.invoke(tag)
    }
}
