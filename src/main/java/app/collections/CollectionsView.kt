/*
 * Declares what the collections screen's presenter can call on its view: the list, sort options,
 * empty state, errors, and the loading and refreshing indicators.
 */
package app.collections

import app.collection.model.CollectionListViewModel
import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView
import sorting.SortPreference

/**
 * The list of saved collections as its presenter drives it.
 */
interface CollectionsView : MvpView, LoadingView {
    fun showCollections(collection: List<CollectionListViewModel>)

    fun showSortOptions(sortPreference: SortPreference)

    fun setLoadingVisible(visible: Boolean)

    fun showEmptyState(showEmptyView: Boolean)

    fun showError()

    fun setRefreshing(visible: Boolean)

    /**
     * LoadingView's showLoading is routed to setLoadingVisible, so both drive one indicator.
     */
    override fun showLoading(visible: Boolean) = setLoadingVisible(visible)
}
