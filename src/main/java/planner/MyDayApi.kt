/*
 * Declares Retrofit calls for the planner's my-day resource; each takes its full request URL from
 * the caller through @Url and asks for the same vendor media type.
 */
package planner

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url
import com.evromex.android.planner.data.AddRecipeRequestDto
import com.evromex.android.planner.data.MyDayContent
import com.evromex.android.planner.data.MyDaysDto

interface MyDayApi {
    /**
     * The no-cache header asks for a fresh list instead of a cached copy.
     */
    @GET
    @Headers("Accept: application/vnd.garrorio.planning.my-day.mobile+json", "Cache-Control: no-cache")
    fun getMyDays(@Url url: String): Single<MyDaysDto>

    @DELETE
    @Headers("Accept: application/vnd.garrorio.planning.my-day.mobile+json")
    fun deleteMyDay(@Url url: String): Completable

    /**
     * Sends the request body with PUT and emits the returned day content.
     */
    @PUT
    @Headers("Accept: application/vnd.garrorio.planning.my-day.mobile+json")
    fun addRecipe(@Url url: String, @Body body: AddRecipeRequestDto): Single<MyDayContent>
}
