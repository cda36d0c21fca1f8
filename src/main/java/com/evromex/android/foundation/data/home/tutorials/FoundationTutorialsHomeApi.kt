package com.evromex.android.foundation.data.home.tutorials

import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/** The tutorials home document, whose links lead to the tutorial pages. */
interface FoundationTutorialsHomeApi {
    @GET
    fun fetchHome(@Url homeUrl: String?): Single<ScsHomeDto<FoundationTutorialsLorneTroDto>>
}
