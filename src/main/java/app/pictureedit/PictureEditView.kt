package app.pictureedit

import android.graphics.Bitmap
import android.net.Uri
import app.presentation.base.MvpView

/**
 * The picture editor's screen: it shows the picture being edited and takes the edited file back.
 */
interface PictureEditView : MvpView {
    fun showBitmap(bitmap: Bitmap)

    fun showPictureUri(pictureUri: Uri)

    fun finish()

    fun setImageInteractionEnabled(enabled: Boolean)

    fun setSaveActionEnabled(enabled: Boolean)
}
