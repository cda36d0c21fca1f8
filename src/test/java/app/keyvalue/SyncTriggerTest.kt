/*
 * Checks the sync throttle. shouldTriggerSync is true when no time is stored for the key and false
 * right after recordSyncTime. force overrides the wait, and a stored time in the future does not
 * block a sync.
 */
package app.keyvalue

import app.repository.KeyValueRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SyncTriggerTest {
    private val settings = GlobalContext.get().get<KeyValueRepository>()

    @Test
    fun syncRunsFirstTimeThenWaitsFiveMinutesUnlessForced() {
        assertTrue(settings.shouldTriggerSync("lastPlannerSync", force = false))

        settings.recordSyncTime("lastPlannerSync").blockingAwait()
        assertFalse(settings.shouldTriggerSync("lastPlannerSync", force = false))
        assertTrue(settings.shouldTriggerSync("lastPlannerSync", force = true))

        // The time is written raw with insert, ten minutes ahead, so the elapsed time is negative;
        // the trigger still fires.
        val inTenMinutes = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10)
        settings.insert("lastPlannerSync", inTenMinutes.toString()).blockingAwait()
        assertTrue(settings.shouldTriggerSync("lastPlannerSync", force = false))
    }
}
