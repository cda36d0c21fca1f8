package app.planner2

import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/** The My Week calendar: the days of the shown week, a loading indicator and messages. */
interface PlannerView : MvpView, LoadingView {
    fun showCalendar(viewModel: PlannerCalendarViewModel, animateChanges: Boolean)

    fun setLoadingVisible(visible: Boolean)

    override fun showLoading(visible: Boolean) = setLoadingVisible(visible)

    fun showMessage(messageResId: Int) = showErrorMessage(messageResId)
}
