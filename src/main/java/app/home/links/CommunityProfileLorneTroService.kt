/*
 * Retrofit interface that fetches a community profile home document through RxJava. Each call
 * takes the full request URL and emits one parsed response or an error.
 */
package app.home.links

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single

import com.evromex.android.foundation.data.home.profile.CommunityProfileLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface CommunityProfileLorneTroService {

    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(@Url homeUrl: String): Single<ScsHomeDto<CommunityProfileLorneTroDto>>
}
