/*
 * Wraps an Android Bitmap in BitmapContent with its width and height; map casts its untyped input
 * first, so a null or non-bitmap input throws.
 */
package imageupload

import app.data.Mapper
import image.BitmapContent
import android.graphics.Bitmap

class BitmapResultMapper : Mapper<Any?, BitmapContent> {

    fun wrapBitmap(dataModel: Bitmap): BitmapContent {
        return BitmapContent(
            value = dataModel,
            width = dataModel.width,
            height = dataModel.height
        )
    }

    override fun map(data: Any?): BitmapContent {
        return wrapBitmap((data as Bitmap))
    }
}
