/*
 * View contract for the latest-recipe widget: the four message methods default to doing nothing,
 * leaving implementers to show recipes, show the empty state, go to login and hide one widget.
 */
package app.widget3

import androidx.annotation.StringRes
import app.presentation.base.MvpView

interface LatestRecipeView : MvpView {
    // A home-screen widget shows no messages
    override fun showNeutralMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {}
    override fun showSuccessMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {}
    override fun showWarningMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {}
    override fun showErrorMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {}

    /**
     * shouldCrash is the one-shot flag the presenter has read, and already reset, from the widget
     * config.
     */
    fun showRecipes(widgets: List<LatestRecipeWidgetViewModel>, shouldCrash: Boolean)

    fun navigateToLogin()

    fun showNoRecipes()

    /**
     * Receives the single widget id the presenter found to be inactive.
     */
    fun hideWidget(it: Int)
}
