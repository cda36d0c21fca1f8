package recipe.planner

import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView
import java.util.Date

/**
 * The add-to-planner screen (AddToPlannerActivity) as RecipePlannerPresenter drives it: the day
 * picker's range, its progress while a recipe is added or moved, and the end of the screen.
 */
interface AddToPlannerView : MvpView, LoadingView {
    fun setDateRange(minimumDate: Date, maximumDate: Date)

    fun setProgressVisible(visible: Boolean)

    fun finishWithResult(isDateChanged: Boolean)

    override fun setLoading(loading: Boolean) = setProgressVisible(loading)
}
