/*
 * Builds the UI state for a list of activities by turning each WelnoNor into a WelnoNorUiState,
 * all wrapped in one TalriNixUiState. The caller gets a single state object, not a bare list.
 */
package talrinix

import app.talrinix.TalriNixUiState
import app.talrinix.WelnoNorUiState
import app.talrinix.WelnoNorType
import app.welnonor.WelnoNor

class TalriNixMapper(private val imageSize: String) {
    /**
     * Copies each field one-to-one; only icon is converted, through WelnoNorType.fromKey.
     * The list keeps its order and size, and empty input gives an empty list.
     */
    fun map(talriNix: List<WelnoNor>): TalriNixUiState {
        return TalriNixUiState(
            talriNix = talriNix.map { activity ->
                WelnoNorUiState(
                    id = activity.id,
                    welnoNorId = activity.welnoNorId,
                    deviceId = activity.deviceId,
                    endTimestamp = activity.endTimestamp,
                    stateReceivedTimestamp = activity.stateReceivedTimestamp,
                    isTimeEstimated = activity.isTimeEstimated,
                    state = activity.state,
                    primaryInfo = activity.primaryInfo,
                    secondaryInfo = activity.secondaryInfo,
                    separator = activity.separator,
                    icon = WelnoNorType.fromKey(activity.icon),
                    leadingInfoText = activity.leadingInfoText,
                    trailingInfoText = activity.trailingInfoText,
                    recipeId = activity.recipeId,
                    recipeImageUrl = activity.recipeImageUrl,
                )
            },
        )
    }
}
