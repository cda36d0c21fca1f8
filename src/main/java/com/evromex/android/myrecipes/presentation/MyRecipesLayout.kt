/*
 * A swipe-to-refresh container that shows a CollectionListManager's state in a RecyclerView.
 * Assigning viewModel drops earlier subscriptions and subscribes to its stateObservable, and each
 * emission goes through render. render toggles the empty-state view, inserts header rows and
 * passes the list to CollectionListAdapter. onFinishInflate routes the adapter's click callbacks
 * to whichever viewModel is current when a click happens. Detaching from the window clears the
 * subscriptions.
 */
package com.evromex.android.myrecipes.presentation

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrorio.uicomponents.android.ViewUtils
import app.collection.model.IdentifiedViewModel
import app.collection.model.ListHeaderViewModel
import app.evromex.collection.CollectionListAdapter
import app.evromex.collection.CollectionListManager
import app.evromex.collection.LayoutIds
import app.evromex.collection.ViewIds
import sorting.SortPreferenceSource
import app.ui.extensions.applyColorScheme
import app.ui.extensions.isTabletLayout

class MyRecipesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

    private val disposables by lazy { createDisposables() }

    var onForceRefresh: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener reads field when a refresh fires, so it always calls the latest
            // callback, and it shows the spinner before invoking it.
            setOnRefreshListener {
                isRefreshing = true
                field?.invoke()
            }
        }

    var viewModel: CollectionListManager? = null
        set(value) {
            field = value
            observeViewModel()
        }

    private fun observeViewModel() {
        // Clearing first leaves only the newly assigned viewModel's subscription active, and
        // assigning null leaves none.
        disposables.clear()

        viewModel?.stateObservable?.subscribe { render(it) }?.apply {
            disposables.add(this)
        }
    }

    private fun createDisposables(): CompositeDisposable {
        return CompositeDisposable()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        applyColorScheme()

        findViewById<RecyclerView>(ViewIds.collectionsList).apply {
            this.adapter = CollectionListAdapter()
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            with(adapter as CollectionListAdapter) {
                this.onCollectionClick = {
                    viewModel?.onCollectionSelected(it, this@MyRecipesLayout.context.isTabletLayout())
                }
                this.onSearchClick = {
                    viewModel?.onViewClicked(it)
                }
                this.onHeaderClick = {
                    viewModel?.showSortOptions(SortPreferenceSource.ALL)
                }
            }
        }
    }

    fun render(viewModel: CollectionListManager) {
        ViewUtils.setGone(findViewById(ViewIds.emptyStateView), viewModel.displayedList.isEmpty())
        val collections = viewModel.displayedList.toMutableList<IdentifiedViewModel>()

        // Prepends a list header and adds a section header after the collection list entry
        if (collections.isNotEmpty()) {
            // After this insert, each original index i sits at i + 1.
            collections.add(0, ListHeaderViewModel(LayoutIds.listHeader))
            for ((index, item) in viewModel.displayedList.withIndex()) {
                if (item.id == "COLLECTION_LIST") {
                    // For example, displayedList [A, COLLECTION_LIST, B] becomes [header, A,
                    // COLLECTION_LIST, B] and then gets a section header at 1 + 2 = 3, right after
                    // COLLECTION_LIST.
                    collections.add(index + 2, ListHeaderViewModel(LayoutIds.sectionHeader))
                }
            }
        }

        (findViewById<RecyclerView>(ViewIds.collectionsList).adapter as CollectionListAdapter)
            .setCollections(collections)
    }

    private companion object
}
