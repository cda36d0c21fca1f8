package app.auth.subscription

import io.reactivex.rxjava3.core.Single

/**
 * Whether the signed-in customer has a free membership only.
 */
interface LoadIsFreeMemberUseCase {
    fun execute(): Single<Boolean>
}
