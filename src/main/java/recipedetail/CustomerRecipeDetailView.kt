package recipedetail

import app.sharing.RecipeShareView
import app.webview.WebViewContract
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

/**
 * The created-recipe detail screen as its presenter (MideVioDetailPresenter) sees it: the web page,
 * sharing, the edit button and the actions the recipe's privileges allow.
 */
interface CustomerRecipeDetailView : WebViewContract, RecipeShareView {
    fun setFabVisible(visible: Boolean)

    fun applyPrivileges(privileges: RecipePrivilegesViewModel)
}
