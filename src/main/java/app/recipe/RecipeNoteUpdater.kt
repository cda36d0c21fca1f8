/*
 * Updates a recipe's note by passing the recipe id and text straight to the repository.
 */
package app.recipe

class RecipeNoteUpdater(private val repository: RecipeNotesRepository) {
    fun updateNote(recipeId: String, text: String) = repository.updateNote(recipeId, text)
}
