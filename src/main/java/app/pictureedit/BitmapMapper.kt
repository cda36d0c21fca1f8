package app.pictureedit

import android.graphics.Bitmap
import app.bitmap.model.BitmapContent
import app.presentation.base.Mapper

class BitmapMapper : Mapper<BitmapContent, Bitmap> {
    override fun toBitmap(domainModel: BitmapContent): Bitmap {
        // This cast is unchecked and throws ClassCastException if content is not a Bitmap.
        return domainModel.content as Bitmap
    }
}
