package app.data.config

import io.reactivex.rxjava3.core.Single

/**
 * Tells whether a recipe is among the user's bookmarks.
 */
interface BookmarkCheckUseCase {
    fun execute(recipeId: String): Single<Boolean>
}
