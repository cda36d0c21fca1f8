package app.categorysearch

import app.collection.model.CollectionViewModel
import app.presentation.base.MvpView

/** The search within my recipes: the recipes found, or the empty state when none match. */
interface MideVioSearchView : MvpView {
    fun showEmptyState(showEmptyView: Boolean)

    fun showCollections(collection: CollectionViewModel)
}
