package app.sharing

import android.net.Uri
import androidx.annotation.StringRes
import com.garrorio.uicomponents.android.LoadingView

/**
 * The screen a recipe is shared from: it opens the share sheet with the recipe's link, image or
 * both, or tells why sharing failed.
 */
interface RecipeShareView {
    fun showError(@StringRes messageRes: Int)

    fun showShareSheet(loadingView: LoadingView, sharingUrl: String, recipeImageUrl: String)

    fun showShareFallback(recipeTitle: String, recipeUrl: String)

    fun showShareImage(recipeTitle: String, recipeUrl: String, imageUri: Uri)
}
