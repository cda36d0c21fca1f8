package app.home.links

import Ai.f_2
import Ai.k_2
import Ai.y_2
import Fg.w_2

import com.evromex.android.foundation.data.home.profile.ProfileLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * This is the same home request as the community variant, but it is typed for the profile links
 * payload.
 */
interface ProfileLorneTroService {

    @f_2
    @k_2("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(@y_2 homeUrl: String): w_2<ScsHomeDto<ProfileLorneTroDto>>
}
