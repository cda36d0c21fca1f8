/*
 * Reactive contract for a note keyed by recipe id: getNote is a Maybe, so a missing note completes
 * empty, while create and update emit the stored note.
 */
package app.recipe

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * The user's own note on a recipe.
 */
interface RecipeNotesRepository {
    fun getNote(recipeId: String): Maybe<RecipeNote>
    fun createNote(recipeId: String, text: String): Single<RecipeNote>
    fun updateNote(recipeId: String, text: String): Single<RecipeNote>
    fun deleteNote(recipeId: String): Completable
}
