package app.bitmap.usecase

import app.bitmap.repository.BitmapContent
import app.bitmap.repository.BitmapContentResolverRepository
import app.reactive.Single

class ProcessBitmapUseCase(private val repository: BitmapContentResolverRepository) {

    /**
     * No checks are done here. Whatever the repository's process step emits is returned as is.
     */
    fun execute(bitmapContent: BitmapContent): Single<BitmapContent> {
        return repository.process(bitmapContent)
    }
}
