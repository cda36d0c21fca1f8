package planner

import Ai.a_2
import Ai.f_2
import Ai.k_2
import Ai.p_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.planner.data.AddRecipeRequestDto
import com.evromex.android.planner.data.MyDayContent
import com.evromex.android.planner.data.MyDaysDto

/**
 * Each call takes a complete url, and all of them send the same vendor media type in Accept.
 */
interface MyDayApi {
    @f_2
    @k_2("Accept: application/vnd.garrorio.planning.my-day.mobile+json", "Cache-Control: no-cache")
    fun getMyDays(@y_2 url: String): w_2<MyDaysDto>

    @Ai.b_2
    @k_2("Accept: application/vnd.garrorio.planning.my-day.mobile+json")
    fun deleteMyDay(@y_2 url: String): Fg.b_2

    @p_2
    @k_2("Accept: application/vnd.garrorio.planning.my-day.mobile+json")
    fun addRecipe(@y_2 url: String, @a_2 body: AddRecipeRequestDto): w_2<MyDayContent>
}
