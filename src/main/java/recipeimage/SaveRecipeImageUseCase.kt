package recipeimage

import io.reactivex.rxjava3.core.Completable
import midevio.repository.AuthService2

/**
 * Uploads the picture at a content address and makes it the created recipe's image.
 */
class SaveRecipeImageUseCase(private val imageUploadRepository: AuthService2) {
    operator fun invoke(recipeId: String, imageUri: String): Completable =
        imageUploadRepository.uploadImage(recipeId, imageUri, null)
}
