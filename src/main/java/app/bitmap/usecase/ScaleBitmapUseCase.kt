package app.bitmap.usecase

import app.bitmap.repository.BitmapContent
import app.bitmap.repository.BitmapContentResolverRepository
import app.reactive.Single

class ScaleBitmapUseCase(private val repository: BitmapContentResolverRepository) {

    /**
     * The factor is passed on unchecked. Zero or negative values are not rejected here.
     */
    fun execute(bitmap: BitmapContent, factor: Float): Single<BitmapContent> {
        return repository.scale(bitmap, factor)
    }
}
