package app.sharing

import android.net.Uri
import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/**
 * The screen a recipe is shared from: it loads the recipe's image and shares its link with it, or
 * shares the link (with the image's address when there is one); MvpView tells why sharing failed.
 */
interface RecipeShareView : MvpView {
    fun downloadAndShare(loadingView: LoadingView, recipeUrl: String, recipeImageUrl: String)

    fun shareRecipe(recipeTitle: String, recipeUrl: String, sharePreviewThumbnailUri: Uri?)
}
