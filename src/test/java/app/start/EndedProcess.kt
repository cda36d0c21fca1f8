package app.start

import androidx.work.WorkManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.util.concurrent.TimeUnit

/**
 * Each test is a new install of the app, and the test before it a process that has ended; WorkManager
 * is one for the whole run, though. Before each test sets up its Application, what that process left
 * to WorkManager ends as it would on a device: its works are cancelled (scheduled works never finish),
 * and the workers still in doWork on WorkManager's threads (two on a 2-core machine) are interrupted,
 * as the end of their process would end them. A worker that its test left can wait for good (seen in
 * its session check with every other thread idle; Robolectric clears every looper's queue between
 * tests), and held those threads from the works of the tests that follow.
 * Robolectric finds this plugin through META-INF/services.
 */
class EndedProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (!WorkManager.isInitialized()) return
        @Suppress("DEPRECATION")
        WorkManager.getInstance().run {
            cancelAllWork().result.get(10, TimeUnit.SECONDS)
            pruneWork().result.get(10, TimeUnit.SECONDS)
        }
        Thread.getAllStackTraces()
            .filter { (thread, stack) -> thread.name.startsWith("androidx.work-") && stack.any { it.className.startsWith("androidx.work.Worker$") } }
            .forEach { (thread, stack) ->
                println("=== ${thread.name} interrupted in a worker of the test before: ${stack.take(12).joinToString(" < ")} ===")
                thread.interrupt()
            }
    }
}
