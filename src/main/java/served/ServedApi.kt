package served

import Ai.f_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.foundation.data.served.EvromexServedItemDto

interface ServedApi {
    /**
     * homeUrl is the complete data URL, with the locale already filled in.
     */
    @f_2
    fun fetchServedItems(@y_2 homeUrl: String): w_2<List<EvromexServedItemDto>>
}
