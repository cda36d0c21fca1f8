/*
 * Forwards widget IDs and the reset flag to the WidgetStateObserver and returns the resulting
 * Completable. Nothing runs until the caller subscribes to it.
 */
package app.resetwidget

import io.reactivex.rxjava3.core.Completable
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import widget.state.WidgetStateObserver

class ResetWidgetPresenter(view: ResetWidgetView,
                           private val resetWidgetStateUseCase: WidgetStateObserver,
                           mvpPresenterParams: MvpPresenterParams) :
    BasePresenter(mvpPresenterParams, view) {

    fun resetWidgets(widgetIds: IntArray, reset: Boolean): Completable =
        resetWidgetStateUseCase.getWidgetStates(widgetIds, reset)

}
