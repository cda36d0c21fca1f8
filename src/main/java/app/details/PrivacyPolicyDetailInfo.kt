/*
 * Parcelable carrier of a login flag and an eTag string, passed between screens.
 */
package app.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrivacyPolicyDetailInfo(
    val isUserLoggedIn: Boolean,
    val eTag: String
) : Parcelable
