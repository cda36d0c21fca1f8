package app.rating.remote

import Ai.f_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.foundation.data.home.reciperating.RecipeRatingLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * The home URL is passed in whole by the caller on every call.
 */
interface RecipeRatingHomeService {
    @f_2
    fun fetchRatingHome(@y_2 homeUrl: String): w_2<ScsHomeDto<RecipeRatingLorneTroDto>>
}
