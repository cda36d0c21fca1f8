/*
 * A Retrofit interface in which every call takes a full URL through @Url. The GET and POST calls
 * send a fixed pre-access cookie header, and the DELETE call sends none. Results are a bodiless
 * Response, the body as text, or a Completable.
 */
package app.network3

import com.evromex.android.foundation.data.home.profile.ResetPasswordRequestDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface EvromexWebApi {

    /**
     * Response<Void> drops the body and leaves only the status and headers for the caller.
     */
    @GET
    @Headers("Cookie: vrkPreAccessGranted=true")
    fun fetchPage(@Url url: String): Single<Response<Void>>

    /** The page's text, for a page that the app shows itself. */
    @GET
    @Headers("Cookie: vrkPreAccessGranted=true")
    fun fetchText(@Url url: String): Single<String>

    @POST
    @Headers("Cookie: vrkPreAccessGranted=true")
    fun requestPasswordReset(@Url url: String, @Body email: ResetPasswordRequestDto): Completable

    @DELETE
    fun deletePage(@Url url: String): Completable
}
