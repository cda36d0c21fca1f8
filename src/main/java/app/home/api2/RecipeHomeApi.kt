package app.home.api2

import Ai.f_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.foundation.data.home.recipe.RecipeLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface RecipeHomeApi {
    /**
     * The home URL is given on each call and the result carries recipe-specific links.
     */
    @f_2
    fun getHome(@y_2 homeUrl: String): w_2<ScsHomeDto<RecipeLorneTroDto>>
}
