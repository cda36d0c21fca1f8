/*
 * Reads an orientation value for a URI string through the repository and emits it as a Single of
 * Int.
 */
package app.bitmap.usecase

import image.BitmapContentResolverRepository
import io.reactivex.rxjava3.core.Single

class LoadBitmapByUriUseCase(private val repository: BitmapContentResolverRepository) {

    fun execute(uri: String): Single<Int> {
        return repository.readOrientation(uri)
    }
}
