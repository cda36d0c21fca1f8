package parsing

import app.welnonor.WelnoNor
import java.util.Date

/**
 * Reads a cooking activity from a push message's data, whose keys are the activity's field names
 * (timestamps in epoch milliseconds). A message without an activity id, a numeric id or a known
 * state holds no activity.
 */
class CookingActivityParser {
    fun parseActivity(data: Map<String, String>, receivedTime: Date): WelnoNor? {
        val welnoNorId = data["welnoNorId"] ?: return null
        val id = data["id"]?.toIntOrNull() ?: return null
        val state = WelnoNor.WelnoNorState.values().firstOrNull { it.label == data["state"] } ?: return null
        return WelnoNor(
            id = id,
            welnoNorId = welnoNorId,
            deviceId = data["deviceId"],
            endTimestamp = data["endTimestamp"]?.toLongOrNull()?.let(::Date) ?: receivedTime,
            stateReceivedTimestamp = receivedTime,
            isTimeEstimated = data["isTimeEstimated"].toBoolean(),
            state = state,
            primaryInfo = data["primaryInfo"],
            secondaryInfo = data["secondaryInfo"],
            separator = data["separator"],
            icon = data["icon"],
            leadingInfoText = data["leadingInfoText"],
            trailingInfoText = data["trailingInfoText"],
            recipeId = data["recipeId"],
            recipeImageUrl = data["recipeImageUrl"],
        )
    }
}
