package app.resetwidget

import Fg.b_2
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import widget.state.WidgetStateObserver

class ResetWidgetPresenter(view: ResetWidgetView,
                           private val resetWidgetStateUseCase: WidgetStateObserver,
                           mvpPresenterParams: MvpPresenterParams) :
    BasePresenter<ResetWidgetView>(mvpPresenterParams, view) {

    /**
     * Passes the ids and reset flag straight through and returns the observer's result unchanged.
     */
    fun resetWidgets(widgetIds: IntArray, reset: Boolean): b_2 =
        resetWidgetStateUseCase.getWidgetStates(widgetIds, reset)

}
