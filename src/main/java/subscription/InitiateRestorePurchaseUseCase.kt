package subscription

import app.usecases.AuthService
import domain.EmailVerificationStatusDto
import io.reactivex.rxjava3.core.Single

/** Looks for the user's purchase at the app store and validates it. */
class InitiateRestorePurchaseUseCase(private val repository: AuthService) {
    fun execute(): Single<EmailVerificationStatusDto> = repository.restorePurchase()
}
