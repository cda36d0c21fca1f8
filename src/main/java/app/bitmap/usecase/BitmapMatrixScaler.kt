/*
 * Converts the pan and zoom of a matrix-transformed image view into a square crop of the source
 * bitmap, and leaves the cropping itself to the repository.
 */
package app.bitmap.usecase

import android.graphics.Matrix
import image.BitmapContent
import image.BitmapContentResolverRepository
import io.reactivex.rxjava3.core.Single

class BitmapMatrixScaler(private val repository: BitmapContentResolverRepository) {

    fun createScaledBitmap(
        bitmap: BitmapContent,
        matrixValues: FloatArray,
        imageScale: Float,
        viewWidth: Float,
        viewHeight: Float
    ): Single<BitmapContent> {
        val offsetWidth = Math.abs(matrixValues[Matrix.MTRANS_X])
        val offsetHeight = Math.abs(matrixValues[Matrix.MTRANS_Y])

        // Portrait views take the crop side from the bitmap width, while landscape and square
        // views take it from the height; the side is then divided by the zoom, so a width of 1000
        // at scale 2 gives 500.
        var maxSize: Int = when {
            viewHeight > viewWidth -> bitmap.width// requested is portrait
            else -> bitmap.height // requested is landscape
        }
        maxSize = (maxSize / imageScale).toInt()

        // The translation becomes a fraction of the view and is then applied to bitmap pixels: an
        // offset of 100 in a 500-wide view on a 1000-wide bitmap gives cropX 200.
        val percentageOfWidth = offsetWidth / viewWidth
        val percentageOfHeight = offsetHeight / viewHeight
        val cropX = (bitmap.width * percentageOfWidth).toInt()
        val cropY = (bitmap.height * percentageOfHeight).toInt()

        return repository.crop(
            bitmap,
            cropX,
            cropY,
            maxSize,
            maxSize
        )
    }
}
