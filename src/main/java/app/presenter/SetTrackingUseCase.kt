/*
 * setTracking forwards its flag to observeSelection and returns that result.
 */
package app.presenter

class SetTrackingUseCase(private val repository: ScreenPresenter) {
    fun setTracking(enabled: Boolean) = repository.observeSelection(enabled)
}
