package app.planner

import io.reactivex.rxjava3.core.Single

/** Whether the week plan shows as a calendar. */
interface DaySource {
    fun load(): Single<Boolean>
}
