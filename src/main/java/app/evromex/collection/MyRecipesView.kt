package app.evromex.collection

import app.presentation.base.MvpView
import app.recipes2.RecipeActionItem
import com.garrorio.uicomponents.android.LoadingView
import sorting.SortPreference
import sorting.SortPreferenceSource

/**
 * The my-recipes tab as its presenter drives it: the collection list's progress and refresh, the
 * create actions, the sort sheet and, on tablets, the collection opened beside the list.
 */
internal interface MyRecipesView : MvpView, LoadingView {
    fun showInitialCollection()

    fun setActions(hasFullSubscription: Boolean, actions: List<RecipeActionItem>)

    fun setProgressVisible(visible: Boolean)

    fun stopRefreshing()

    fun getTabName(): String

    fun showSortSheet(
        sortPreferenceViewTarget: SortPreferenceSource,
        sortPreference: SortPreference,
        sortSheetTitleStringResource: Int
    )

    fun openDetailFragment(detailId: String?)

    override fun showLoading(visible: Boolean) = setProgressVisible(visible)
}
