/*
 * Builds a MyWeekDb from a date and its days, field for field the reverse of MyWeekFromDbMapper,
 * except that the week key is derived from the date.
 */
package planner.data

import app.extensions.toRealmList
import app.planner.MyDay
import com.evromex.android.planner.data.datasource.MyDayDb
import com.evromex.android.planner.data.datasource.MyWeekDb
import planner.IsoDateFormatter
import java.util.Date

internal class MyWeekToDbMapper(
    private val dayKeyMapper: IsoDateFormatter,
    private val plannedRecipeToDbMapper: PlannedRecipeToDbMapper
) {

    fun toWeekDb(date: Date, domainModel: List<MyDay>): MyWeekDb {
        return MyWeekDb(
            dayKey = dayKeyMapper.formatDate(date),
            date = date,
            days = domainModel.map { day ->
                MyDayDb(
                    id = day.id,
                    title = day.title,
                    date = day.date,
                    recipes = day.recipes.map(plannedRecipeToDbMapper::toDb).toRealmList()
                )
            }.toRealmList()
        )
    }
}
