/*
 * Stops work that runs too long. scheduleWork stores a runnable per token and schedules it after
 * the timeout, which defaults to 90 minutes. When the runnable fires, it asks the launcher to stop
 * that work with the timeout reason. cancelWork removes the runnable and cancels it. Both paths
 * share one lock around the token map.
 */
package app.timer

import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.RunnableScheduler
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class WorkTimer @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90L)
) {
    private val lock = Any()
    private val scheduledRunnables: MutableMap<StartStopToken, Runnable> = LinkedHashMap()

    fun cancelWork(workToken: StartStopToken) {
        val remove = synchronized(lock) {
            scheduledRunnables.remove(workToken)
        }
        // Cancelling an unknown or already-removed token does nothing.
        if (remove != null) {
            runnableScheduler.cancel(remove)
        }
    }

    fun scheduleWork(workToken: StartStopToken) {
        val runnable = Runnable { startWorkRunnable(workToken) }
        synchronized(lock) { scheduledRunnables[workToken] = runnable }
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    private fun startWorkRunnable(workToken: StartStopToken) {
        launcher.stopWorkWithReason(workToken, WorkInfo.STOP_REASON_TIMEOUT)
    }
}
