/*
 * Exposes getHome, which returns the presenter's getState result without transformation.
 */
package app.presenter

class HomeUseCase(private val repository: ScreenPresenter) {
    fun getHome() = repository.getState()
}
