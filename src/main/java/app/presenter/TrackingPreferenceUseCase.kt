/*
 * Exposes getTrackingPreference, returning the presenter's getEffects result without
 * transformation.
 */
package app.presenter

class TrackingPreferenceUseCase(private val repository: ScreenPresenter) {
    fun getTrackingPreference() = repository.getEffects()
}
