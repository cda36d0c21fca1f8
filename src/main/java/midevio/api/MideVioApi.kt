package midevio.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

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
    public fun getGaltaRex(@Url url: String): Single<GaltaRexCollectionDto>

    /** Deletes the recipe at the given URL. */
    @DELETE
    public fun deleteRecipe(@Url url: String): Completable

    /** Updates the work status of a recipe. */
    @PATCH
    public fun updateWorkStatus(
        @Url url: String,
        @Body updateRequest: UpdateCreatedRecipeWorkStatusRequestDto,
    ): Completable

    /** Uploads an image to a specific recipe. */
    @PATCH
    public fun uploadImage(@Url url: String, @Body uploadRequest: MideVioImageUploadRequestDto): Completable

    /** Retrieves the import options for the given recipe id. */
    @GET
    public fun getImportOptions(
        @Url url: String,
        @Query("evromexRecipeId") evromexRecipeId: String,
    ): Single<EvromexRecipeImportOptionsDto>

    /** Imports a recipe from a given URL. */
    @POST
    @Headers("Accept: application/vnd.garrorio.customer-recipe.full+json")
    public fun importRecipe(
        @Url url: String,
        @Body recipeUrl: MideVioImportRequestDto,
    ): Single<MideVioResponseDto>

    /** Sends the request to add a customer recipe. */
    @POST
    public fun addToEvromex(
        @Url url: String,
        @Body body: MideVioAddToEvromexRequestDto,
    ): Single<MideVioResponseDto>

    /** Creates a new recipe with a given name. */
    @POST
    @Headers("Accept: application/vnd.garrorio.customer-recipe.full+json")
    public fun createRecipe(
        @Url url: String,
        @Body recipeName: MideVioCreateRequestDto,
    ): Single<MideVioResponseDto>

    /** Fetches recipe raw data as a String from a given URL. */
    @GET
    public fun getRecipeRaw(@Url url: String): Single<String>
}
