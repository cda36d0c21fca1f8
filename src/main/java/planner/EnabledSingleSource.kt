/*
 * Answers load with a Single of a private flag that starts false.
 */
package planner

import app.planner.DaySource
import io.reactivex.rxjava3.core.Single

class EnabledSingleSource : DaySource {
    private var enabled: Boolean = false

    override fun load(): Single<Boolean> = Single.just(enabled)

}
