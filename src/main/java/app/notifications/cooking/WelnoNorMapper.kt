/*
 * Converts WelnoNor values to and from WelnoNorDb rows by copying the same fifteen fields one to
 * one, except the state enum, which is written as its constant name and rebuilt from it. Because
 * every field is listed by hand in both directions, a field added to both types needs a line in
 * each function or it is silently dropped.
 */
package app.notifications.cooking

import app.welnonor.WelnoNor
import com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb

class WelnoNorMapper {
    /**
     * The state enum is stored by its constant name, so renaming a constant leaves existing rows
     * unreadable. The id becomes the row id.
     */
    fun toDb(welnoNor: WelnoNor): WelnoNorDb =
        WelnoNorDb(
            id = welnoNor.id,
            welnoNorId = welnoNor.welnoNorId,
            deviceId = welnoNor.deviceId,
            endTimestamp = welnoNor.endTimestamp,
            stateReceivedTimestamp = welnoNor.stateReceivedTimestamp,
            isTimeEstimated = welnoNor.isTimeEstimated,
            state = welnoNor.state.name,
            primaryInfo = welnoNor.primaryInfo,
            secondaryInfo = welnoNor.secondaryInfo,
            separator = welnoNor.separator,
            icon = welnoNor.icon,
            leadingInfoText = welnoNor.leadingInfoText,
            trailingInfoText = welnoNor.trailingInfoText,
            recipeId = welnoNor.recipeId,
            recipeImageUrl = welnoNor.recipeImageUrl,
        )

    /**
     * valueOf matches the stored name exactly, case included, and throws IllegalArgumentException
     * when no constant has that name, so one such row makes this call fail instead of yielding a
     * default state.
     */
    fun toDomain(welnoNorDb: WelnoNorDb): WelnoNor =
        WelnoNor(
            id = welnoNorDb.id,
            welnoNorId = welnoNorDb.welnoNorId,
            deviceId = welnoNorDb.deviceId,
            endTimestamp = welnoNorDb.endTimestamp,
            stateReceivedTimestamp = welnoNorDb.stateReceivedTimestamp,
            isTimeEstimated = welnoNorDb.isTimeEstimated,
            state = WelnoNor.WelnoNorState.valueOf(welnoNorDb.state),
            primaryInfo = welnoNorDb.primaryInfo,
            secondaryInfo = welnoNorDb.secondaryInfo,
            separator = welnoNorDb.separator,
            icon = welnoNorDb.icon,
            leadingInfoText = welnoNorDb.leadingInfoText,
            trailingInfoText = welnoNorDb.trailingInfoText,
            recipeId = welnoNorDb.recipeId,
            recipeImageUrl = welnoNorDb.recipeImageUrl,
        )
}
