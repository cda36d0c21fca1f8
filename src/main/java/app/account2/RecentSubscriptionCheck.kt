/*
 * Counts a subscription only if it is flagged active and was loaded within the last 30 days.
 */
package app.account2

import app.auth.subscription.IsActiveSubscriptionUseCase
import java.util.Date
import java.util.concurrent.TimeUnit

class RecentSubscriptionCheck(
    private val accountManagerRepository: AccountManagerRepository
) : IsActiveSubscriptionUseCase {

    private val recentWindowMillis: Long = TimeUnit.DAYS.toMillis(30L)

    /**
     * For example, an active subscription loaded 29 days ago gives true, while one loaded 31 days
     * ago gives false.
     */
    override fun execute() = accountManagerRepository
        .getSubscription()
        .map { it.active && Date().time < (it.lastLoadDate.time + recentWindowMillis) }

}
