/*
 * Orders MyDay values by ascending date, used when sorting mapped days.
 */
package planner

import app.planner.MyDay
import java.util.Comparator

class MyDayComparator : Comparator<MyDay> {
    override fun compare(o1: MyDay, o2: MyDay): Int {
        return compareValues(o1.date, o2.date)
    }
}
