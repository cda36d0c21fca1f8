package app.recipe.data

import com.evromex.android.recipe.data.RecipeDto
import com.evromex.android.recipe.data.RecipeVariantDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Recipe details and a recipe's variants, at addresses from the recipe home document.
 */
interface RecipeApi {
    @GET
    fun getRecipe(@Header("Accept") accept: String, @Url url: String): Single<RecipeDto>

    @GET
    fun getRecipeVariants(@Url url: String): Single<List<RecipeVariantDto>>
}
