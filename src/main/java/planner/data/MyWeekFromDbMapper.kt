/*
 * Turns a stored MyWeekDb into a list of MyDay domain objects, mapping each day's recipes through
 * the injected PlannedRecipeFromDbMapper.
 */
package planner.data

import app.planner.MyDay
import com.evromex.android.planner.data.datasource.MyDayDb
import com.evromex.android.planner.data.datasource.MyWeekDb

internal class MyWeekFromDbMapper(
    private val plannedRecipeFromDbMapper: PlannedRecipeFromDbMapper
) {

    private fun mapDay(db: MyDayDb): MyDay {
        return MyDay(
            id = db.id,
            title = db.title,
            date = db.date,
            recipes = db.recipes.map(plannedRecipeFromDbMapper::toDomain)
        )
    }

    /**
     * The week's own key and date are dropped, and only the days survive, in stored order.
     */
    fun mapWeek(dbModel: MyWeekDb): List<MyDay> {
        return dbModel.days.asSequence().map(::mapDay).toList()
    }
}
