/*
 * Holds one tracked item's state, timing and display texts. Its nested state enum gives each state
 * a text label plus finished and dismissable flags.
 */
package app.welnonor

import java.util.Date

data class WelnoNor(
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
    val icon: String?,
    val leadingInfoText: String?,
    val trailingInfoText: String?,
    val recipeId: String?,
    val recipeImageUrl: String?
) {
    @Suppress("MagicNumber")
    enum class WelnoNorState(val label: String, private val isFinished: Boolean = false, private val dismissable: Boolean = true) {
        RUNNING("running", isFinished = false, dismissable = true),
        PAUSED("paused",  isFinished = false, dismissable = false),
        DONE("done", isFinished = true, dismissable = false),
        ACKNOWLEDGED("acknowledged", isFinished = true, dismissable = false),
        ERROR("error", isFinished = false, dismissable = true),
        ERROR_CONFIRMED("errorConfirmed", isFinished = false, dismissable = true),
        INFO("info", isFinished = false, dismissable = true),
        WARNING("warning", isFinished = false, dismissable = true),
        SUCCESS("success", isFinished = false, dismissable = true),
        STALE("stale", isFinished = true, dismissable = false);

        /**
         * RUNNING, ERROR, ERROR_CONFIRMED, INFO, WARNING and SUCCESS return true. PAUSED, DONE,
         * ACKNOWLEDGED and STALE return false.
         */
        fun isDismissable() = dismissable
    }
}
