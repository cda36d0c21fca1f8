/*
 * A view with no UI, exposing widget resetting to code outside a screen. Koin injects the
 * presenter lazily on first use, with this object as the parameter.
 */
package app.resetwidget

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ResetWidgetScreen : ResetWidgetView, KoinComponent {

    private val presenter: ResetWidgetPresenter by inject { parametersOf(this) }

    fun resetWidgets(widgetIds: IntArray, reset: Boolean) = presenter.resetWidgets(widgetIds, reset)
}
