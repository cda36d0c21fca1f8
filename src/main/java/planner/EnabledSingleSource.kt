package planner

import app.planner.DaySource
import Fg.w_2

class EnabledSingleSource : DaySource {
    private var enabled: Boolean = false

    /**
     * The flag is read on each call, so each load reflects its current value.
     */
    override fun load(): w_2<Boolean> = w_2.y(enabled)

}
