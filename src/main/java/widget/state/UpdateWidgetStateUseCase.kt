/*
 * Passes the widget ids and flags unchanged to the repository and returns its Single of resulting
 * widget states.
 */
package widget.state

import io.reactivex.rxjava3.core.Single

class UpdateWidgetStateUseCase(
    private val repository: WidgetStateRepository
) {

    fun setWidgetState(widgetIds: IntArray, active: Boolean, stateId: Int, forceUpdate: Boolean): Single<List<LatestRecipeWidgetState>> {
        return repository.setWidgetStates(widgetIds, active, stateId, forceUpdate)
    }
}
