/*
 * Lists the collections in a vertical recycler view with dividers and reports taps to
 * onItemClickListener. The binding inflates its layout into this view during construction. One
 * adapter is created with the view and reused, so setItems only passes data to it. onFinishInflate
 * sets up the layout manager, the adapter, the divider and the click forwarding.
 */
package com.evromex.android.recipe.presentation.inCollections

import databinding.InCollectionLayoutBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import views.setVisible
import collectionlist.CollectionsAdapter
import res.DrawableIds
import res.StringIds
import torvetor.TorveTorItem

class InCollectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TorveTorItem {

    private val name = context.getString(StringIds.inCollectionsName)

    private val trackingId = "in_collections"

    private val adapter = CollectionsAdapter()

    var onItemClickListener: ((collectionId: String, collectionTitle: String) -> Unit)? = null

    override val torveTorName: String get() = name

    override val torveTorTrackingId: String get() = trackingId

    private val binding = InCollectionLayoutBinding.inflate(LayoutInflater.from(context), this)

    fun setItems(items: List<CollectionItem>) {
        adapter.setItems(items)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The cast assumes the inflated recycler already has a LinearLayoutManager; any other
        // manager, or none, makes this line throw.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.orientation = VERTICAL
        binding.recyclerView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // The decoration was already added, so setting its drawable here still takes effect. The
        // !! throws if the drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, DrawableIds.divider)!!)
        // The lambda reads onItemClickListener on each tap, so a listener assigned after inflation
        // is still called.
        adapter.setOnItemClick { collectionId, collectionTitle ->
            onItemClickListener?.invoke(collectionId, collectionTitle)
        }
    }

    fun setInCollectionSpaceVisibility(visible: Boolean) = binding.inCollectionSpace.setVisible(visible)
}
