/*
 * Retrofit interface that fetches a profile home document from a URL given per call. The Single
 * emits the parsed response once or fails.
 */
package app.home.links

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

import com.evromex.android.foundation.data.home.profile.ProfileLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface ProfileLorneTroService {

    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(@Url homeUrl: String): Single<ScsHomeDto<ProfileLorneTroDto>>
}
