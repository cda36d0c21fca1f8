package app.home.notes

import com.evromex.android.foundation.data.home.recipenotes.RecipeNotesLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface RecipeNotesHomeApi {
    /**
     * The recipe-notes home document, whose links lead to the note endpoints.
     */
    @GET
    fun getHome(@Url homeUrl: String?): Single<ScsHomeDto<RecipeNotesLorneTroDto>>
}
