package planner

import com.evromex.android.planner.data.MyDayContent
import com.evromex.android.planner.data.MyDayDto

fun MyDayContent.isValid(): Boolean =
    content.isComplete()

/**
 * A null receiver counts as incomplete. mideVioIds is not required, and a missing list maps
 * to no items.
 */
fun MyDayDto?.isComplete(): Boolean {
    return when {
        this == null          -> false
        author == null        -> false
        created == null       -> false
        dayKey == null        -> false
        id == null            -> false
        recipes == null       -> false
        title == null         -> false
        else                  -> true
    }
}
