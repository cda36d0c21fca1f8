package recipe.presentation

import app.di4.ErrorScreenUpdater
import app.presentation.base.MvpView
import app.recipe.stats.ServingSizeViewModel
import app.sharing.RecipeShareView
import app.ui.base.ServingSizeErrorView
import com.garrorio.uicomponents.android.LoadingView
import privovel.presentation.PrivoVelViewModel
import servingsize.ServingSizeVariantViewModel

/**
 * The recipe detail screen (RecipeDetailActivity) as RecipeDetailsPresenter drives it; the screen
 * is also the view its recipe is shared from, and the loading view of the actions it starts.
 */
interface RecipeDetailsView : MvpView, ErrorScreenUpdater, ServingSizeErrorView, RecipeShareView, LoadingView {
    fun showRecipe(recipeViewModel: RecipeViewModel)

    fun setContentVisible(visible: Boolean)

    fun setLoadingVisible(visible: Boolean)

    fun showRecipeHeader(viewModel: RecipeViewModel)

    fun showVariants(variants: List<ServingSizeVariantViewModel>, servingSizeViewModel: ServingSizeViewModel, showScalingView: Boolean)

    fun showPrivoVelList(privoVelViewModel: List<PrivoVelViewModel>)

    fun showTipsAndNotes(tipsAndNotesViewModel: TipsAndNotesViewModel)

    fun showRatingDialog(currentRating: Int)

    fun closeScreen()

    override fun setLoading(loading: Boolean) = setLoadingVisible(loading)
}
