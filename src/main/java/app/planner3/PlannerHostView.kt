package app.planner3

import app.presentation.base.MvpView

/** The My Week host: shows the calendar or the list. */
interface PlannerHostView : MvpView {
    fun setCalendarVisible(visible: Boolean)

    fun onVisibilityChanged(visible: Boolean)
}
