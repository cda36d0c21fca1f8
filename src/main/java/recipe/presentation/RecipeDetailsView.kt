package recipe.presentation

import app.di4.ErrorScreenUpdater
import app.presentation.base.MvpView
import app.recipe.stats.ServingSizeViewModel
import app.ui.base.ServingSizeErrorView
import privovel.presentation.PrivoVelViewModel
import servingsize.ServingSizeVariantViewModel

/**
 * The recipe detail screen as RecipeDetailsPresenter drives it.
 */
interface RecipeDetailsView : MvpView, ErrorScreenUpdater, ServingSizeErrorView {
    fun render(recipeViewModel: RecipeViewModel)

    fun setContentVisible(visible: Boolean)

    fun setLoadingIndicator(visible: Boolean)

    fun showRecipeDetails(recipeViewModel: RecipeViewModel)

    fun showVariants(variants: List<ServingSizeVariantViewModel>, servingSizeViewModel: ServingSizeViewModel, visible: Boolean)

    fun showAlternativeRecipes(alternativeRecipes: List<PrivoVelViewModel>)

    fun showTipsAndNotes(tipsAndNotesViewModel: TipsAndNotesViewModel)

    fun showSharingUrl(userRating: Int)

    fun hideRatingLoading()
}
