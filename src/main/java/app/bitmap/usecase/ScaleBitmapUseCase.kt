/*
 * Passes a bitmap and a float factor to the repository's rotate call and emits the resulting
 * bitmap content.
 */
package app.bitmap.usecase

import image.BitmapContent
import image.BitmapContentResolverRepository
import io.reactivex.rxjava3.core.Single

class ScaleBitmapUseCase(private val repository: BitmapContentResolverRepository) {

    fun execute(bitmap: BitmapContent, factor: Float): Single<BitmapContent> {
        return repository.rotate(bitmap, factor)
    }
}
