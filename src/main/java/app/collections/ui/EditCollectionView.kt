package app.collections.ui

import app.collection.model.CollectionListViewModel
import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/**
 * A collection picker screen (add to a collection, move a recipe): the user's created collections
 * as rows, and progress while a list loads or an action runs.
 */
interface EditCollectionView : MvpView, LoadingView {
    fun setProgressVisible(visible: Boolean)

    override fun showLoading(visible: Boolean) = setProgressVisible(visible)

    fun showItems(items: List<CollectionListViewModel>)

    fun finish()
}
