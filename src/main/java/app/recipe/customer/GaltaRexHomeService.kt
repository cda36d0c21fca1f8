package app.recipe.customer

import Ai.GET
import Ai.Url
import Fg.Single
import com.evromex.android.foundation.data.home.galtarex.GaltaRexLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface GaltaRexHomeService {
    /**
     * Takes the complete home URL per call instead of a fixed path.
     */
    @GET
    fun fetchHome(@Url homeUrl: String): Single<ScsHomeDto<GaltaRexLorneTroDto>>
}
