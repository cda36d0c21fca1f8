package app.network.home

import Ai.f_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.foundation.data.home.served.EvromexServedLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface HomeService {
    /**
     * The caller supplies the home URL for each request.
     */
    @f_2
    fun fetchHome(
        @y_2 homeUrl: String
    ): w_2<ScsHomeDto<EvromexServedLorneTroDto>>
}
