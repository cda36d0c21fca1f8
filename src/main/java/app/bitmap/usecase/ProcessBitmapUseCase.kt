/*
 * Saves bitmap content to a file through the repository and emits the String that saveToFile
 * returns.
 */
package app.bitmap.usecase

import image.BitmapContent
import image.BitmapContentResolverRepository
import io.reactivex.rxjava3.core.Single

class ProcessBitmapUseCase(private val repository: BitmapContentResolverRepository) {

    fun execute(bitmapContent: BitmapContent): Single<String> {
        return repository.saveToFile(bitmapContent)
    }
}
