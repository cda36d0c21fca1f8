package app.recipes.collection

import androidx.annotation.StringRes
import app.collection.model.CollectionViewModel
import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/**
 * The screen that imports a shared collection (CollectionImportActivity), as its presenter
 * (RecipeCollectionPresenter) sees it: the recipes found, its progress, an error and closing.
 */
interface CollectionImportView : MvpView, LoadingView {
    fun setProgressVisible(isVisible: Boolean)

    override fun setLoading(loading: Boolean) = setProgressVisible(loading)

    fun showCollection(collection: CollectionViewModel)

    fun showError(@StringRes messageResId: Int) = showErrorMessage(messageResId)

    fun finish()
}
