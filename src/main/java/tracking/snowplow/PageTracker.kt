/*
 * Sends a self-describing page-view event for a screen name. The event is enriched with country,
 * language and login state from the latest tracking metadata, plus fixed division and subsystem
 * values. setTrackingMetaData must be called first: until then the flow holds null, and
 * trackScreen neither tracks nor logs. The tracker is read from TrackerManager's state flow, so
 * while no tracker is started the event is dropped and a failure line is logged.
 */
package tracking.snowplow

import app.tracking.TrackingMetaData
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import java.util.UUID

class PageTracker(private val snowplowTrackerManager: TrackerManager) {

    private val trackingMetaDataFlow: MutableStateFlow<TrackingMetaData?> =
        MutableStateFlow(null)

    fun setTrackingMetaData(trackingMetaData: TrackingMetaData) {
        trackingMetaDataFlow.value = trackingMetaData
    }

    fun trackScreen(screenName: String) {
        // A null context means there is no metadata, and the whole also block is skipped.
        buildPageContext(screenName)?.also {
            with(snowplowTrackerManager.trackerState.value) {
                // A null tracker yields a null event id, which logTrack reports as a failure.
                val eventId: UUID? = this?.track(SelfDescribing(it))
                logTrack(screenName, eventId)
            }
        }
    }

    private fun buildPageContext(screenName: String): SelfDescribingJson? =
        trackingMetaDataFlow.value?.run {
            SelfDescribingJson(
                PAGE_CONTEXT_SCHEMA,
                mapOf(
                    "canonicalURL" to screenName,
                    "country" to selectedCountry,
                    "language" to selectedLanguage,
                    "division" to ANDROID_APP_DIVISION,
                    "subSystem" to ANDROID_APP_SUBSYSTEM,
                    "loggedIn" to getLoggedInValue(trackingMetaDataFlow.value)
                )
            )
        }

    private fun logTrack(screenName: String, eventId: UUID?) {
        // Logs only when metadata is present. A present id logs every sent value, and a missing id
        // logs a failure line.
        trackingMetaDataFlow.value?.also {
            eventId?.let {
                logInfo("track", it, screenName)
            } ?: logError("track")
        }
    }

    private fun logInfo(operationName: String, eventId: UUID? = null, screenName: String) {
        // The id fragment interpolates the result of let, so a null eventId would print the word
        // null. logTrack only passes non-null ids.
        Logger.instance.info(
            "$TAG -> successfully created and send $operationName ${eventId?.let { "with id $eventId" }}" +
                    " and values: canonicalURL: $screenName " +
                    "country: ${trackingMetaDataFlow.value?.selectedCountry} " +
                    "language: ${trackingMetaDataFlow.value?.selectedLanguage} " +
                    "division: $ANDROID_APP_DIVISION " +
                    "subSystem: $ANDROID_APP_SUBSYSTEM " +
                    "loggedIn: ${getLoggedInValue(trackingMetaDataFlow.value)}"
        )
    }

    private fun logError(operationName: String) {
        Logger.instance.info("$TAG -> Failed to $operationName values")
    }

    // Anything but a logged-in state, including missing metadata, counts as "no"
    private fun getLoggedInValue(trackingMetaData: TrackingMetaData?): String {
        return when (trackingMetaData?.loggedInState) {
            TrackingMetaData.LoggedInState.LoggedIn -> "yes"
            TrackingMetaData.LoggedInState.LoggedOut -> "no"
            TrackingMetaData.LoggedInState.Pending -> "no"
            null -> "no"
        }
    }

    companion object {
        private const val TAG = "SNOWPLOW"
        /**
         * Schema URI for the page context payload built in buildPageContext.
         */
        private const val PAGE_CONTEXT_SCHEMA = "iglu:com.example/pageContext/jsonschema/1-0-2"
        private const val ANDROID_APP_DIVISION = "ExampleBrand"
        private const val ANDROID_APP_SUBSYSTEM = "app"
    }
}
