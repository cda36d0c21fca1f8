/*
 * Copies a note DTO's ids, text and both timestamps into RecipeNote; map casts untyped input, so
 * other types throw ClassCastException.
 */
package app.recipe.download

import app.data.Mapper
import app.recipe.RecipeNote
import com.evromex.android.recipe.data.RecipeNoteDto

class RecipeNoteMapper : Mapper<Any, Any> {

    override fun map(input: Any): Any {
        return toRecipeNote(input as RecipeNoteDto)
    }

    fun toRecipeNote(dataModel: RecipeNoteDto): RecipeNote {
        return RecipeNote(dataModel.noteId, dataModel.userId, dataModel.recipeId, dataModel.text, dataModel.modifiedAt, dataModel.createdAt)
    }

}
