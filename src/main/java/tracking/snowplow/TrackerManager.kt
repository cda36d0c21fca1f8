/*
 * Owns a single Snowplow tracker under a fixed namespace. It exposes the tracker as a read-only
 * state flow that holds null while stopped.
 */
package tracking.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import net.rentarex.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TrackerManager(
    private val context: Context,
    private val networkConfiguration: NetworkConfiguration,
    private val trackerConfiguration: TrackerConfiguration
) {

    private val trackerFlow = MutableStateFlow<TrackerController?>(null)
    val trackerState = trackerFlow.asStateFlow()

    fun start() {
        // Stopping first removes any previous tracker, so repeated calls to start replace the
        // tracker rather than stacking trackers.
        stopTracker()
        trackerFlow.value = createTracker()
    }

    private fun createTracker(): TrackerController =
        Snowplow.createTracker(
            context,
            NAMESPACE,
            networkConfiguration,
            trackerConfiguration,
        )

    fun stopTracker() {
        trackerFlow.value?.also {
            Snowplow.removeTracker(it)
        }
        // The value is cleared even when nothing was registered, so observers see null after every
        // stop.
        trackerFlow.value = null
    }

    companion object {
        private const val NAMESPACE = "AndroidTracker"
    }
}
