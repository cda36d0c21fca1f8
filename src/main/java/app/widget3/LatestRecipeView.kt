package app.widget3

import app.presentation.base.MvpView

interface LatestRecipeView : MvpView {

    /**
     * shouldCrash is true only when a pending crash request was read, and reset, during this
     * refresh.
     */
    fun showRecipes(widgets: List<LatestRecipeWidgetViewModel>, shouldCrash: Boolean)

    fun navigateToLogin()

    fun showNoRecipes()

    fun hideWidget(it: Int)
}
