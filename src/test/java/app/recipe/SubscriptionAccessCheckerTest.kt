/*
 * Checks how SubscriptionAccessChecker combines two answers. An inactive subscription fails with
 * NoActiveSubscriptionException even when it is full, and an active partial one fails with
 * NoFullSubscriptionException. Only an active, full subscription completes.
 */
package app.recipe

import app.auth.subscription.IsActiveSubscriptionUseCase
import app.auth.subscription.IsFullSubscriptionUseCase
import io.reactivex.rxjava3.core.Single
import org.junit.Test

class SubscriptionAccessCheckerTest {

    /**
     * Builds the checker over fixed answers from both use cases and returns a TestObserver on its
     * completion.
     */
    private fun check(active: Boolean, full: Boolean) =
        SubscriptionAccessChecker(
            object : IsFullSubscriptionUseCase { override fun execute() = Single.just(full) },
            object : IsActiveSubscriptionUseCase { override fun execute() = Single.just(active) },
        ).checkSubscription().test()

    @Test
    fun inactiveThenPartialThenFullSubscription() {
        check(active = false, full = true).assertError(NoActiveSubscriptionException::class.java)
        check(active = true, full = false).assertError(NoFullSubscriptionException::class.java)
        check(active = true, full = true).assertComplete()
    }
}
