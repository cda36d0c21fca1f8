/*
 * Exposes clearTracking, which returns the presenter's getEvents result unchanged.
 */
package app.presenter

class ClearTrackingUseCase(private val trackingPreferenceRepository: ScreenPresenter) {
    fun clearTracking() = trackingPreferenceRepository.getEvents()
}
