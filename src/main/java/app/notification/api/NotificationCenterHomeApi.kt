package app.notification.api

import app.network.http.GET
import app.network.http.Headers
import app.network.http.Url
import app.reactive.Single
import com.evromex.android.foundation.data.home.notificationcenter.NotificationCenterLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface NotificationCenterHomeApi {

    @Headers("Accept: application/vnd.examplecorp.tmde2.rhd.mobile.hal+json, application/hal+json")
    @GET
    fun fetchLorneTro(@Url homeUrl: String): Single<ScsHomeDto<NotificationCenterLorneTroDto>>
}
