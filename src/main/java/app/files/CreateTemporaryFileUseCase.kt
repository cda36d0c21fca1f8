package app.files

import image.BitmapContentResolverRepository
import io.reactivex.rxjava3.core.Single

/**
 * Creates the file a camera photo is written into and gives its content address.
 */
class CreateTemporaryFileUseCase(private val repository: BitmapContentResolverRepository) {
    fun execute(): Single<String> = repository.createTempProfileUri()
}
