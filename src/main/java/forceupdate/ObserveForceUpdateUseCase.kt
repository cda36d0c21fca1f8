package forceupdate

import app.update.domain.AppUpdateRepository
import io.reactivex.rxjava3.core.Observable

/** True when the app must be updated before it is used: its version is below the required minimum. */
class ObserveForceUpdateUseCase(private val appUpdateRepository: AppUpdateRepository) {
    fun execute(): Observable<Boolean> = appUpdateRepository.getMinimumVersionCode()
}
