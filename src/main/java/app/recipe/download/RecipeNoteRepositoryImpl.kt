/*
 * Reads, creates, updates and deletes a recipe's note over HTTP, resolving the endpoint each time
 * from the home links that reloadOnError emits rather than from a fixed address. Each method waits
 * for that home result, casts its links to RecipeNotesLorneTroDto, fills the recipeId placeholder
 * of the recipeNote link and calls RecipeNoteApi. Response bodies are turned into RecipeNote by
 * the mapper.
 */
package app.recipe.download

import logging.Logger
import com.garrorio.datacomponents.android.network.home.buildUrl
import app.recipe.RecipeNote
import app.recipe.RecipeNotesRepository
import com.evromex.android.foundation.data.home.recipenotes.RecipeNotesLorneTroDto
import com.evromex.android.recipe.data.NoteDto
import com.evromex.android.recipe.data.UpdateNoteDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import network.home.ScsHomeSource

class RecipeNoteRepositoryImpl(
    private val api: RecipeNoteApi,
    private val recipeNotesHomeRepository: ScsHomeSource,
    private val mapper: RecipeNoteMapper,
) : RecipeNotesRepository {

    override fun getNote(recipeId: String): Maybe<RecipeNote> =
        recipeNotesHomeRepository.reloadOnError()
            .flatMap { api.getNotes((it.links as RecipeNotesLorneTroDto).recipeNote.buildUrl(mapOf("recipeId" to recipeId))) }
            .flatMapMaybe {
                when {
                    // A 200 with a body maps to a note; a 200 with a null body, a 204 and any
                    // other status all complete empty, so subscribers of this Maybe cannot tell a
                    // missing note from a failed request.
                    it.code() == 200 ->
                        it.body()
                            ?.let { dto -> Maybe.just(mapper.toRecipeNote(dto)) }
                            ?: run { Maybe.empty() }
                    it.code() == 204 -> {
                        Logger.info("No recipe note available")
                        Maybe.empty()
                    }
                    else -> {
                        Logger.error("Error while fetching note")
                        Maybe.empty()
                    }
                }
            }

    /**
     * Completes when the API's Completable completes; no response body is read.
     */
    override fun deleteNote(recipeId: String): Completable =
        recipeNotesHomeRepository.reloadOnError()
            .flatMapCompletable { api.deleteNote((it.links as RecipeNotesLorneTroDto).recipeNote.buildUrl(mapOf("recipeId" to recipeId))) }

    override fun updateNote(
        recipeId: String,
        text: String,
    ): Single<RecipeNote> =
        recipeNotesHomeRepository.reloadOnError()
            .flatMap { api.updateNote((it.links as RecipeNotesLorneTroDto).recipeNote.buildUrl(mapOf("recipeId" to recipeId)), UpdateNoteDto(text)) }
            .flatMap { Single.just(mapper.toRecipeNote(it)) }

    override fun createNote(
        recipeId: String,
        text: String,
    ): Single<RecipeNote> =
        recipeNotesHomeRepository.reloadOnError()
            .flatMap { api.createNote((it.links as RecipeNotesLorneTroDto).recipeNote.buildUrl(), NoteDto(recipeId, text)) }
            .flatMap { Single.just(mapper.toRecipeNote(it)) }

    private companion object
}
