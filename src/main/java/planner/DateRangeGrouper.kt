/*
 * Pairs each date from getWeeksInRange with the days between it and its endOfWeek, bounds
 * inclusive; weeks without days get an empty list.
 */
package planner

import app.planner.MyDay
import app.util.date.endOfWeek
import app.util.date.getWeeksInRange
import java.util.Date

fun List<MyDay>.groupByDateRange(fromDate: Date, toDate: Date): List<Pair<Date, List<MyDay>>> {
    return (fromDate to toDate).getWeeksInRange().fold(mutableListOf()) { acc: MutableList<Pair<Date, List<MyDay>>>, date: Date ->
        val endOfWeek = date.endOfWeek()
        acc.add(date to filter { it.date >= date && it.date <= endOfWeek })
        acc
    }
}
