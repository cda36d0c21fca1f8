/*
 * Checks MyDaysMapper and the groupByDateRange extension on its result, building day keys and
 * range bounds with IsoDateFormatter. The tests expect days without a date key to be left out and
 * the rest to be sorted by date. They also expect a grouped range to list every week, including
 * empty ones.
 */
package planner

import com.evromex.android.planner.data.MyDayDto
import com.evromex.android.planner.data.MyDaysDto
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class MyDaysMapperTest {
    private val formatter = IsoDateFormatter()

    /**
     * Only the id, date key and mideVio ids vary. The title is derived from the id, and every
     * other field is fixed.
     */
    private fun day(id: String, dayKey: String?, mideVioIds: List<String>? = null) =
        MyDayDto("author", Date(), dayKey, id, emptyList(), mideVioIds, "title $id")

    @Test
    fun dropsIncompleteDaysSortsByDateAndMarksCustomerRecipes() {
        // Day "x" has no date key, so it is expected to be dropped. Day "b" (the 18th) is listed
        // before "a" (the 16th), so the expected order shows sorting rather than input order.
        val days = MyDaysMapper(formatter, "mideVio").map(
            MyDaysDto(listOf(day("b", "2026-12-18", listOf("c1")), day("x", null), day("a", "2026-12-16")))
        )

        assertEquals(listOf("a", "b"), days.map { it.id })
        // Day b's only recipe, made from its single mideVio id, carries the source string given to
        // the mapper.
        assertEquals("mideVio", days[1].recipes.single().recipeSource)
    }

    @Test
    fun groupsDaysIntoEveryWeekOfTheRangeWithInclusiveBounds() {
        val mapper = MyDaysMapper(formatter, "mideVio")
        val days = mapper.map(MyDaysDto(listOf(day("a", "2026-12-16"))))
        val from = formatter.parseDate("2026-12-14")
        val to = formatter.parseDate("2026-12-30")

        val weeks = days.groupByDateRange(from, to)

        // three weeks whether the locale's week starts on Sunday or Monday; empty weeks stay listed
        assertEquals(3, weeks.size)
        assertEquals(listOf(listOf("a"), emptyList(), emptyList()), weeks.map { week -> week.second.map { it.id } })
    }
}
