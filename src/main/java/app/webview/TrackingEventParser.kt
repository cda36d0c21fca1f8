/*
 * Turns a JSON string into a JsBridgeTrackingEventDto with Moshi, then into an event name and an
 * array of parameter pairs.
 */
package app.webview

import com.evromex.android.foundation.presentation.webview.JsBridgeTrackingEventDto
import com.squareup.moshi.Moshi

class TrackingEventParser(private val moshi: Moshi) {

    fun parseTrackingEvent(jsonParams: String): Pair<String?, Array<Pair<String, Any?>>> {
        val trackingEvent = moshi.adapter(JsBridgeTrackingEventDto::class.java)
            .fromJson(jsonParams)
        return Pair(trackingEvent?.eventName, trackingEvent?.params.toPairArray())
    }

    private fun Map<String, Any?>?.toPairArray(): Array<Pair<String, Any?>> =
        this?.map { Pair(it.key, it.value) }?.toTypedArray() ?: emptyArray()
}
