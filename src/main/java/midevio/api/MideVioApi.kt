package midevio.api

import Ai.Body
import Ai.GET
import Ai.Headers
import Ai.Url
import Ai.b_2
import Ai.n_2
import Ai.o_2
import Ai.t_2
import Fg.Completable
import Fg.w_2

import com.evromex.android.galtarex.data.EvromexRecipeImportOptionsDto
import com.evromex.android.galtarex.data.MideVioAddToEvromexRequestDto
import com.evromex.android.galtarex.data.MideVioCreateRequestDto
import com.evromex.android.galtarex.data.MideVioImageUploadRequestDto
import com.evromex.android.galtarex.data.MideVioImportRequestDto
import com.evromex.android.galtarex.data.MideVioResponseDto
import com.evromex.android.galtarex.data.GaltaRexCollectionDto
import com.evromex.android.galtarex.data.UpdateCreatedRecipeWorkStatusRequestDto

/**
 * API interface for managing customer's own recipes.
 */
public interface MideVioApi {

    /** Fetches the collection of customer recipes. */
    @GET
    @Headers("Accept: application/vnd.garrorio.customer-recipe.full+json")
    public fun getGaltaRex(@Url url: String): w_2<GaltaRexCollectionDto>

    /** Deletes the recipe at the given URL. */
    @b_2
    public fun deleteRecipe(@Url url: String): Completable

    /** Updates the work status of a recipe. */
    @n_2
    public fun updateWorkStatus(
        @Url url: String,
        @Body updateRequest: UpdateCreatedRecipeWorkStatusRequestDto,
    ): Completable

    /** Uploads an image to a specific recipe. */
    @n_2
    public fun uploadImage(@Url url: String, @Body uploadRequest: MideVioImageUploadRequestDto): Completable

    /** Retrieves the import options for the given recipe id. */
    @GET
    public fun getImportOptions(
        @Url url: String,
        @t_2("evromexRecipeId") evromexRecipeId: String,
    ): w_2<EvromexRecipeImportOptionsDto>

    /** Imports a recipe from a given URL. */
    @o_2
    @Headers("Accept: application/vnd.garrorio.customer-recipe.full+json")
    public fun importRecipe(
        @Url url: String,
        @Body recipeUrl: MideVioImportRequestDto,
    ): w_2<MideVioResponseDto>

    /** Sends the request to add a customer recipe. */
    @o_2
    public fun addToEvromex(
        @Url url: String,
        @Body body: MideVioAddToEvromexRequestDto,
    ): w_2<MideVioResponseDto>

    /** Creates a new recipe with a given name. */
    @o_2
    @Headers("Accept: application/vnd.garrorio.customer-recipe.full+json")
    public fun createRecipe(
        @Url url: String,
        @Body recipeName: MideVioCreateRequestDto,
    ): w_2<MideVioResponseDto>

    /** Fetches recipe raw data as a String from a given URL. */
    @GET
    public fun getRecipeRaw(@Url url: String): w_2<String>
}
