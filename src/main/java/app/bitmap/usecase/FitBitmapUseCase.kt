/*
 * Scales a bitmap to fit inside a maximum box while keeping its aspect ratio, and leaves the
 * resizing to the repository.
 */
package app.bitmap.usecase

import image.BitmapContent
import image.BitmapContentResolverRepository
import io.reactivex.rxjava3.core.Single

class FitBitmapUseCase(private val repository: BitmapContentResolverRepository) {

    fun execute(bitmap: BitmapContent, maxWidth: Int, maxHeight: Int): Single<BitmapContent> {
        val sourceRatio: Float = bitmap.width.toFloat() / bitmap.height
        val targetWidth: Int
        val targetHeight: Int
        val maxRatio = maxWidth.toFloat() / maxHeight
        // If the box is relatively wider than the image, the height is fixed and the width is
        // derived; otherwise the width is fixed, so 400x200 into 100x100 gives 100x50.
        if (maxRatio > sourceRatio) {
            targetWidth = (maxHeight * sourceRatio).toInt()
            targetHeight = maxHeight
        } else {
            targetWidth = maxWidth
            targetHeight = (maxWidth / sourceRatio).toInt()
        }
        return repository.scale(bitmap, targetWidth, targetHeight)
    }
}
