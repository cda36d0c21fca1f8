/*
 * Retrofit endpoint that issues a GET to a full URL given at call time. It returns the raw
 * Response so callers can check the HTTP status as well as the preview body.
 */
package community2

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.community.CommunityIntegrationPreviewDto
import retrofit2.Response

interface CommunityPreviewApi {
    @GET
    fun fetchPreview(@Url url: String): Single<Response<CommunityIntegrationPreviewDto>>
}
