/*
 * Hosts a calendar child fragment and a list child fragment in one container and shows exactly one
 * of them at a time. Both children are created with the host, and the host registers itself as
 * their listener. onViewCreated adds both once, with the list hidden. The presenter is resolved
 * through Koin using this fragment and its presenter argument. onCreate starts the presenter's
 * calendar-visibility subscription. setCalendarVisible, scrollToTop and onViewModeChanged all end
 * in switchView, which swaps visibility inside a single committed transaction.
 */
package app.planner3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.LayoutIds
import app.di.ViewIds
import app.fragment.presenterArgument
import app.presentation.base.BaseFragment
import calendar.recipes.PlannerListFragment
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class PlannerHostFragment : BaseFragment(), PlannerHostView, PlannerCalendarFragment.CalendarModeListener, PlannerListFragment.Listener {

    /**
     * This is passed as a function, so the parameters are built only when the lazily injected
     * viewModel is first resolved.
     */
    private val scopeParams = { createScopeParams(this) }
    private val viewModel: PlannerPresenter by inject(parameters = scopeParams)
    override val presenter: PlannerPresenter
        get() = viewModel

    private val calendarFragment = PlannerCalendarFragment().apply {
        setViewModeListener(this@PlannerHostFragment)
    }
    private val listFragment = PlannerListFragment().apply {
        setListener(this@PlannerHostFragment)
    }

    /**
     * This does not scroll: it brings the calendar child back into view.
     */
    override fun scrollToTop() {
        switchView(true)
    }

    /**
     * The argument true shows the calendar and hides the list, and false does the reverse. Both
     * changes go in one commit, so neither child is left visible alongside the other.
     */
    private fun switchView(isCalendar: Boolean) {
        childFragmentManager.beginTransaction().apply {
            if (isCalendar) {
                hide(listFragment)
                show(calendarFragment)
            } else {
                hide(calendarFragment)
                show(listFragment)
            }
            commit()
        }
    }

    override fun setCalendarVisible(visible: Boolean) {
        switchView(visible)
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * A mode change from the calendar always switches to the list.
     */
    override fun onViewModeChanged() {
        switchView(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription starts in onCreate, which runs before the view and the child fragments
        // exist.
        presenter.subscribeCalendarVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.plannerHostFragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is recreated, the same child instances are already in
        // childFragmentManager, and adding them again would throw.
        if (calendarFragment.isAdded) return
        childFragmentManager.beginTransaction().apply {
            add(ViewIds.plannerHostContainer, calendarFragment)
            add(ViewIds.plannerHostContainer, listFragment)
            // The list starts hidden, so the calendar is the first view shown.
            hide(listFragment)
            commit()
        }
    }

    private fun createScopeParams(parent: PlannerHostFragment): ParametersHolder {
        return parametersOf(
            parent,
            presenterArgument(parent),
        )
    }
}
