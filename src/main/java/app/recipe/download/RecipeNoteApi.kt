/*
 * Declares Retrofit calls for a recipe's notes. Each call takes its complete address through @Url
 * rather than a relative path, so callers build every URL themselves.
 */
package app.recipe.download

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.evromex.android.recipe.data.NoteDto
import com.evromex.android.recipe.data.RecipeNoteDto
import com.evromex.android.recipe.data.UpdateNoteDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface RecipeNoteApi {

    /**
     * Wrapping the body in Response lets callers read the HTTP status and headers, instead of the
     * Single failing on a non-2xx code.
     */
    @GET
    fun getNotes(
        @Url recipeUrl: String
    ): Single<Response<RecipeNoteDto>>

    @DELETE
    fun deleteNote(@Url recipeUrl: String): Completable

    /**
     * Update and create both answer with the stored RecipeNoteDto, while delete returns Completable and
     * carries no DTO.
     */
    @PUT
    fun updateNote(
        @Url url: String,
        @Body body: UpdateNoteDto
    ): Single<RecipeNoteDto>

    @POST
    fun createNote(
        @Url url: String,
        @Body body: NoteDto
        ): Single<RecipeNoteDto>

}
