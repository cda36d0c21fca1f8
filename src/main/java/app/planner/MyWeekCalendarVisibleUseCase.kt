/*
 * Hands back the DaySource's load result as is, with no mapping.
 */
package app.planner

class MyWeekCalendarVisibleUseCase(
    private val myWeekCalendarVisibleRepository: DaySource
) {
    fun observeVisible() = myWeekCalendarVisibleRepository.load()
}
