/*
 * Holds one item's display data and derives its presentation from state. The @Composable getters
 * choose theme colors, icons and tints, so they can only be read during composition. The plain
 * functions return resource ids and a navigation target. RUNNING, PAUSED and STALE share one color
 * group, and PAUSED and STALE also get dimmed content and the paused progress style.
 */
package app.talrinix

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.color.cookingColors
import app.cooking.CookingCenterCommandDetail
import app.welnonor.WelnoNor.WelnoNorState
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import java.util.Date

data class WelnoNorUiState(
    val id: Int,
    val welnoNorId: String,
    val deviceId: String?,
    val endTimestamp: Date,
    val stateReceivedTimestamp: Date,
    val isTimeEstimated: Boolean,
    val state: WelnoNorState,
    val primaryInfo: String?,
    val secondaryInfo: String?,
    val separator: String?,
    val icon: WelnoNorType?,
    val leadingInfoText: String?,
    val trailingInfoText: String?,
    val recipeId: String?,
    val recipeImageUrl: String?,
    ) {

    /**
     * This when has no else, so a new WelnoNorState fails to compile until it gets a color
     * here and in borderAndDividerColor.
     */
    val backgroundColor: Color
        @Composable
        get() {
            return when (state) {
                WelnoNorState.RUNNING,
                WelnoNorState.PAUSED,
                WelnoNorState.STALE,
                    -> MaterialTheme.cookingColors.backgrounds().running()
                WelnoNorState.DONE,
                WelnoNorState.SUCCESS,
                WelnoNorState.ACKNOWLEDGED,
                    -> MaterialTheme.cookingColors.backgrounds().done()
                WelnoNorState.ERROR,
                WelnoNorState.ERROR_CONFIRMED,
                    -> MaterialTheme.cookingColors.backgrounds().error()
                WelnoNorState.WARNING,
                    -> MaterialTheme.cookingColors.backgrounds().warning()
                WelnoNorState.INFO,
                    -> MaterialTheme.cookingColors.backgrounds().info()
            }
        }

    /**
     * Groups the states exactly as backgroundColor does but reads the border palette. Keep the two
     * whens in step so an item's fill and outline agree.
     */
    val borderAndDividerColor: Color
        @Composable
        get() {
            return when (state) {
                WelnoNorState.RUNNING,
                WelnoNorState.PAUSED,
                WelnoNorState.STALE,
                    -> MaterialTheme.cookingColors.borders().running()
                WelnoNorState.DONE,
                WelnoNorState.SUCCESS,
                WelnoNorState.ACKNOWLEDGED,
                    -> MaterialTheme.cookingColors.borders().done()
                WelnoNorState.ERROR,
                WelnoNorState.ERROR_CONFIRMED,
                    -> MaterialTheme.cookingColors.borders().error()
                WelnoNorState.WARNING,
                    -> MaterialTheme.cookingColors.borders().warning()
                WelnoNorState.INFO,
                    -> MaterialTheme.cookingColors.borders().info()
            }
        }

    /**
     * Only DONE counts here. SUCCESS and ACKNOWLEDGED share DONE's colors but return false, so
     * getRecipeRoute stays null for them.
     */
    fun isDone(): Boolean = state == WelnoNorState.DONE
    fun isStale(): Boolean = state == WelnoNorState.STALE
    fun isPaused(): Boolean = state == WelnoNorState.PAUSED

    /**
     * Returns an Int from ColorIds rather than a Color, so it needs no composition. PAUSED and
     * STALE get the paused style, and every other state gets the default.
     */
    fun getProgressStyle(): Int {
        return when (state) {
            WelnoNorState.PAUSED,
            WelnoNorState.STALE,
                -> ColorIds.progressPaused
            else -> ColorIds.progressDefault
        }
    }

    /**
     * Null for every state except PAUSED and STALE, which leaves the color choice to the caller.
     */
    val disabledColor: Color?
        @Composable
        get() {
            return when (state) {
                WelnoNorState.PAUSED,
                WelnoNorState.STALE,
                    -> MaterialTheme.cookingColors.contents().disabled()
                else -> null
            }
        }

    /**
     * Narrower than disabledColor: PAUSED gets null here even though disabledColor dims it.
     */
    val messageColor: Color?
        @Composable
        get() {
            return when (state) {
                WelnoNorState.STALE -> MaterialTheme.cookingColors.contents().disabled()
                else -> null
            }
        }

    @StringRes
    fun getErrorMessageRes(): Int? {
        return when (state) {
            WelnoNorState.STALE -> StringIds.staleMessage
            else -> null
        }
    }

    /**
     * Because ordinals are compared, inserting or reordering WelnoNorState constants silently
     * moves these icons to other states, and the else branch keeps the compiler from flagging it.
     * Ordinals 5 and 7 share the alert drawable and differ only in tint.
     */
    val statusIconAndTint: Pair<Int, Color>?
        @Composable
        get() {
            // States are matched by their declaration position.
            return when (state.ordinal) {
                8 ->
                    DrawableIds.icStatusCheck to MaterialTheme.cookingColors.contents().checkTint()
                5 ->
                    DrawableIds.icStatusAlert to MaterialTheme.cookingColors.contents().alertTint()
                7 ->
                    DrawableIds.icStatusAlert to MaterialTheme.cookingColors.contents().criticalTint()
                6 ->
                    DrawableIds.icStatusInfo to MaterialTheme.cookingColors.contents().infoTint()

                else -> null
            }
        }

    /**
     * Matches constants directly, so only DONE and ERROR get a drawable. SUCCESS and
     * ERROR_CONFIRMED return null.
     */
    @DrawableRes
    fun getStatusIconRes(): Int? {
        return when (state) {
            WelnoNorState.DONE -> DrawableIds.icStatusDone
            WelnoNorState.ERROR -> DrawableIds.icStatusError
            else -> null
        }
    }

    /**
     * Requires both DONE and a non-null deviceId. For example, a DONE item without a device, or a
     * SUCCESS item with one, returns null.
     */
    fun getRecipeRoute(): CookingCenterCommandDetail? {
        return if (isDone() && deviceId != null) {
            CookingCenterCommandDetail(deviceId = deviceId ,welnoNorId= welnoNorId)
        } else null
    }
}
