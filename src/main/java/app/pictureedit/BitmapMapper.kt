/*
 * Turns a BitmapContent into an Android Bitmap by casting its value, which must be a Bitmap.
 */
package app.pictureedit

import android.graphics.Bitmap
import image.BitmapContent
import app.presentation.base.Mapper

class BitmapMapper : Mapper<BitmapContent, Bitmap> {
    fun toBitmap(domainModel: BitmapContent): Bitmap {
        return domainModel.value as Bitmap
    }
}
