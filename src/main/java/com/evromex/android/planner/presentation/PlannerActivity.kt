/*
 * Hosts the planner screen: on a fresh start it sets the planner layout and shows the calendar
 * fragment. Its presenter comes lazily from Koin through PlannerActivityKoinProvider, with the
 * activity itself as the parameter.
 */
package com.evromex.android.planner.presentation

import android.os.Bundle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import app.presentation.base.DefaultPresenter
import app.presentation.base.MvpView
import org.koin.core.parameter.parametersOf
import app.di.LayoutIds
import app.di4.ToolbarSetter

class PlannerActivity : MvpActivity(), MvpView, ToolbarSetter {

    override val presenter: DefaultPresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        PlannerActivityKoinProvider(this, null) { parametersOf(this) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityPlanner)

        // After recreation the fragment manager restores its fragments, so this check keeps a
        // second calendar from being added.
        if (supportFragmentManager.fragments.isEmpty()) {
            showCalendar()
        }
    }
    fun showCalendar(){
        PlannerCalendarFragment.newInstance().showFragment()
    }

}
