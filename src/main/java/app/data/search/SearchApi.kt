/*
 * Retrofit interface for the search service. Both calls take their full address through @Url at
 * call time, so every endpoint comes from links in the home document.
 */
package app.data.search

import app.data.UserAgentProvider
import com.evromex.android.search.data.SearchResultDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.*

internal interface SearchApi {

    // userAgent defaults to UserAgentProvider.userAgent(), and searchByIds overrides it with
    // defaultUserAgent().
    @GET
    fun fetchSearch(
        @Header("User-Agent") userAgent: String = UserAgentProvider.userAgent(),
        @Url searchUrl: String
    ): Single<SearchResultDto>

    @POST
    fun trackConversion(
        @Url url: String,
        @Body conversionTrackingDto: ConversionTrackingDto
    ): Completable
}
