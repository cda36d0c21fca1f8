/*
 * Parcelable pair of an action id and its optional parcelable payload.
 */
package app.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FollowUpActionDetailInfo(
    val actionId: String,
    val actionData: Parcelable?
) : Parcelable
