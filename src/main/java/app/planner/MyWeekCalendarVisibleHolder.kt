/*
 * Keeps a DaySource in a private property and declares no members.
 */
package app.planner

class MyWeekCalendarVisibleHolder(
    private val myWeekCalendarVisibleRepository: DaySource
)
