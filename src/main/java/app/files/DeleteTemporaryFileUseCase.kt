package app.files

import image.BitmapContentResolverRepository
import io.reactivex.rxjava3.core.Completable

/**
 * Deletes a temporary camera photo file by its content address.
 */
class DeleteTemporaryFileUseCase(private val repository: BitmapContentResolverRepository) {
    fun execute(fileName: String): Completable = repository.deleteTemporaryFile(fileName)
}
