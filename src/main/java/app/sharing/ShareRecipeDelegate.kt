package app.sharing

import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Maybe
import java.io.File

/**
 * Shares a recipe: its link once loaded (with its image where it has one), or its link with an
 * image file already at hand.
 */
interface ShareRecipeDelegate {
    fun shareRecipe(loadSharingUrlObservable: Maybe<String>, recipeImageUrl: String?, recipeTitle: String, loadingView: LoadingView)

    fun shareRecipeImage(loadingView: LoadingView, recipeTitle: String, recipeUrl: String, file: File?)
}
