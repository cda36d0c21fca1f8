package thirdpartytoken

import app.domain.UseCase
import io.reactivex.rxjava3.core.Completable

/** Hands the token that a sign-in service's app returned to the login that waits for it. */
interface SaveLoginTokenUseCase : UseCase<Completable, String>
