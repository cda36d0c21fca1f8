/*
 * Declares a Retrofit call that fetches a notification center home resource from a URL given at
 * call time, wrapped in a Single.
 */
package app.notification.api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.notificationcenter.NotificationCenterLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface NotificationCenterHomeApi {

    @Headers("Accept: application/vnd.examplecorp.tmde2.rhd.mobile.hal+json, application/hal+json")
    @GET
    fun fetchLorneTro(@Url homeUrl: String): Single<ScsHomeDto<NotificationCenterLorneTroDto>>
}
