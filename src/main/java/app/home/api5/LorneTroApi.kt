package app.home.api5

import Ai.f_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.foundation.data.home.mobile.MobileConfigLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * The URL comes whole from the caller; this interface fixes no path.
 */
interface LorneTroApi {
    @f_2
    fun fetchLorneTro(
        @y_2 homeUrl: String
    ): w_2<ScsHomeDto<MobileConfigLorneTroDto>>

}
