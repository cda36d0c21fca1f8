/*
 * Holds the sign-in view and environment loader; environment is mutable because SignInV2Presenter
 * overwrites it after loading.
 */
package registration

import app.data.config.LoadEnvironmentUseCase

data class RegisterSuccessPresenterParams(
    val view: RegisterSuccessView,
    val hasEnvironmentUseCase: LoadEnvironmentUseCase,
    var environment: String
)
