/*
 * Exposes resetTracking, which returns the presenter's getSnackbars result without transformation.
 */
package app.presenter

class ResetTrackingUseCase(private val repository: ScreenPresenter) {
    fun resetTracking() = repository.getSnackbars()
}
