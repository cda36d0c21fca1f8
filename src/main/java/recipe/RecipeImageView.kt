package recipe

import android.graphics.Bitmap
import android.net.Uri
import app.presentation.base.MvpView

/**
 * The confirmation screen of a created recipe's new picture: it previews the picture and closes
 * with it once it is saved.
 */
interface RecipeImageView : MvpView {
    fun setPreviewBitmap(bitmap: Bitmap)

    fun onImageEdited(imageUri: Uri)
}
