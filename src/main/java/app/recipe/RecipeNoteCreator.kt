/*
 * Creates a note on a recipe by passing the recipe id and text straight to the notes repository.
 */
package app.recipe

class RecipeNoteCreator(private val repository: RecipeNotesRepository) {
    fun createNote(recipeId: String, text: String) = repository.createNote(recipeId, text)
}
