/*
 * Retrofit calls for the user's own rating; both take a complete address through @Url, supplied by
 * the caller.
 */
package app.recipe.data

import com.evromex.android.recipe.data.UserRecipeRatingDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The signed-in user's own rating of a recipe.
 */
interface UserRecipeRatingApi {
    @GET
    fun getUserRating(@Url url: String): Single<UserRecipeRatingDto>

    /**
     * Sends the rating as the request body.
     */
    @PUT
    fun setUserRating(@Url url: String, @Body rating: UserRecipeRatingDto): Completable
}
