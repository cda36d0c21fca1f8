package calendar.recipes

import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/** The My Week list: the planned days, the recommendations, a loading indicator and errors. */
interface PlannerView : MvpView, LoadingView {
    fun showPlanner(viewModel: PlannerViewModel)

    fun showRecommendations(recommendationViewModelList: List<app.recipe.list.RecipeListItem>)

    fun setProgressVisible(visible: Boolean)

    fun setRefreshing(refreshing: Boolean)

    override fun showLoading(visible: Boolean) = setProgressVisible(visible)

    fun showError(messageResId: Int) = showErrorMessage(messageResId)
}
