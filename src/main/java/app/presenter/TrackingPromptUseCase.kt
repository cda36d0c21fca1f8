/*
 * Decides whether tracking permission should be asked for: a disabled instance always answers
 * false, otherwise the presenter's getNavigation flag is inverted.
 */
package app.presenter

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class TrackingPromptUseCase(
    private val repository: ScreenPresenter,
    private val enabled: Boolean
) {
    /**
     * A disabled instance never subscribes to the repository.
     */
    fun observeTrackingPermission() = if (!enabled) Single.just(false)
    else repository.getNavigation().map(Negation())

    private class Negation : Function<Boolean, Boolean> {
        override fun apply(trackingSeen: Boolean): Boolean {
            return !trackingSeen
        }
    }
}
