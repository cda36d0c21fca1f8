/*
 * Fetches any full URL by GET and keeps only the status and headers.
 */
package app.network3

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface PreAccessPageApi {
    @GET
    fun fetchPage(@Url url: String): Single<Response<Void>>
}
