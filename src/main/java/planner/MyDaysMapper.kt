/*
 * Maps a MyDaysDto to MyDay values sorted by date: a missing list gives none, incomplete entries
 * are dropped, and each date is parsed from its day key.
 */
package planner

import app.data.Mapper
import app.planner.MyDay
import app.planner.PlannedRecipe
import com.evromex.android.planner.data.MyDayDto
import com.evromex.android.planner.data.MyDaysDto

class MyDaysMapper(
    private val keyMapper: IsoDateFormatter,
    private val mideVioRecipeSourceValue: String
) : Mapper<MyDaysDto, List<MyDay>> {

    override fun map(dataModel: MyDaysDto) =
        (dataModel.myDays ?: listOf())
            .filter { it.isComplete() }
            .asSequence()
            .map { toMyDay(it) }
            .sortedWith(MyDayComparator())
            .toList()

    /**
     * For entries coming from map, isComplete already requires id, title and dayKey, so these
     * fallbacks matter only to direct callers; an unparseable key makes parseDate throw.
     */
    fun toMyDay(dto: MyDayDto): MyDay {
        return MyDay(
            id = dto.id ?: "",
            title = dto.title ?: "",
            date = keyMapper.parseDate(dto.dayKey ?: ""),
            recipes = dto.allRecipeItems()
        )
    }

    /**
     * Id-only entries keep an empty title and image and carry the injected source value, unlike
     * recipeItems, which sets recipeSource to null.
     */
    private fun MyDayDto.mideVioItems(): List<PlannedRecipe> {
        return mideVioIds?.map {
            PlannedRecipe(
                id = it,
                title = "",
                image = "",
                recipeSource = mideVioRecipeSourceValue
            )
        } ?: listOf()
    }

    private fun MyDayDto.allRecipeItems(): List<PlannedRecipe> {
        return recipeItems() + mideVioItems()
    }

    private fun MyDayDto.recipeItems(): List<PlannedRecipe> {
        return recipes?.map {
            PlannedRecipe(
                id = it.id ?: "",
                title = it.title ?: "",
                image = it.assets?.images?.square ?: "",
                recipeSource = null
            )
        } ?: emptyList()
    }
}
