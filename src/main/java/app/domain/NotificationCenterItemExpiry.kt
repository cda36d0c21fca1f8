/*
 * Sets an item's expiry to its creation time plus a lifespan and returns the same instance for
 * chaining.
 */
package app.domain

import java.util.concurrent.TimeUnit

fun NotificationCenterItem.applyLifespan(createdAt: Long, lifespanInSeconds: Long): NotificationCenterItem {
    // The lifespan is in seconds but timestamps are in milliseconds, so createdAt 1000 with a
    // lifespan of 60 seconds gives 61000.
    expiresAt = createdAt + TimeUnit.SECONDS.toMillis(lifespanInSeconds)
    return this
}
