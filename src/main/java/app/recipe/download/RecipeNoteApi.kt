package app.recipe.download

import Ai.a_2
import Ai.f_2
import Ai.o_2
import Ai.p_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.recipe.data.NoteDto
import com.evromex.android.recipe.data.RecipeNoteDto
import com.evromex.android.recipe.data.UpdateNoteDto
import wi.x_2

interface RecipeNoteApi {

    @f_2
    fun getNotes(
        @y_2 recipeUrl: String
    ): w_2<x_2<RecipeNoteDto>>

    @Ai.b_2
    fun deleteNote(@y_2 recipeUrl: String): Fg.b_2

    /**
     * Update and create both answer with the stored RecipeNoteDto, while delete returns Fg.b_2 and
     * carries no DTO.
     */
    @p_2
    fun updateNote(
        @y_2 url: String,
        @a_2 body: UpdateNoteDto
    ): w_2<RecipeNoteDto>

    @o_2
    fun createNote(
        @y_2 url: String,
        @a_2 body: NoteDto
        ): w_2<RecipeNoteDto>

}
