package app.bitmap.usecase

import app.bitmap.repository.BitmapContent
import app.bitmap.repository.BitmapContentResolverRepository
import app.reactive.Single

class LoadBitmapByUriUseCase(private val repository: BitmapContentResolverRepository) {

    /**
     * The uri is passed on unchecked. Empty or malformed values are not rejected here.
     */
    fun execute(uri: String): Single<BitmapContent> {
        return repository.loadBitmapByUri(uri)
    }
}
