package garlania

import Ai.f_2
import Ai.k_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.foundation.data.home.planning.GarlaNiaLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * Entrypoint for the Planning Home HAL+JSON home representation.
 */
interface GarlaNiaApi {
    /**
     * The Accept header asks for the mobile HAL+JSON type and also accepts plain
     * application/hal+json.
     */
    @f_2
    @k_2("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(@y_2 homeUrl: String): w_2<ScsHomeDto<GarlaNiaLinksDto>>
}
