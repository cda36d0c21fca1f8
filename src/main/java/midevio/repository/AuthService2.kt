package midevio.repository

import io.reactivex.rxjava3.core.Completable

/**
 * Uploads the picture at a content address as a created recipe's image (ImageUploadRepository):
 * to the storage the backend signs for, then registered on the recipe.
 */
interface AuthService2 {
    fun uploadImage(recipeId: String, imageUri: String, moderation: Boolean?): Completable
}
