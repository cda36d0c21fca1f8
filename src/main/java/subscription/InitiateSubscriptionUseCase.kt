package subscription

import android.app.Activity
import app.usecases.AuthService
import io.reactivex.rxjava3.core.Completable

/** Starts the app store's purchase of the subscription over [activity]. */
class InitiateSubscriptionUseCase(private val repository: AuthService) {
    fun execute(activity: Activity): Completable = repository.launchSubscriptionFlow(activity)
}
