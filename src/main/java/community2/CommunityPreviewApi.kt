package community2

import Ai.f_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.foundation.data.community.CommunityIntegrationPreviewDto
import wi.x_2

/**
 * Callers pass the complete preview URL, already built from the home document links.
 */
interface CommunityPreviewApi {
    @f_2
    fun fetchPreview(@y_2 url: String): w_2<x_2<CommunityIntegrationPreviewDto>>
}
