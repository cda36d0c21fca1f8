package app.home

import Ai.f_2
import Ai.k_2
import Ai.y_2
import Fg.w_2

import com.evromex.android.foundation.data.home.products.PurchasesLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface PurchasesHomeApi {

    /**
     * The Accept header lists the vendor HAL media type and also plain HAL JSON.
     */
    @f_2
    @k_2("Accept: application/vnd.examplevendor.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(
        @y_2 homeUrl: String
    ): w_2<ScsHomeDto<PurchasesLorneTroDto>>
}
