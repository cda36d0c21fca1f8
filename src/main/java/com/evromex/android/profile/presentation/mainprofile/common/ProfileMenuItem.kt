/*
 * Defines profile menu entries, each pairing text and icon resources with the navigation action it
 * triggers. Only Notifications forwards a badge count to the base class. Activities always keeps
 * the base default of null.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import app.profile2.ProfileMenuItem as ProfileNavigationAction

sealed class ProfileMenuItem(open val badgeCount: Int? = null) {

    abstract val textRes: Int
    abstract val iconRes: Int
    abstract val navigationAction: ProfileNavigationAction

    data class Notifications(
        override val textRes: Int,
        override val iconRes: Int,
        override val badgeCount: Int? = null,
        override val navigationAction: ProfileNavigationAction,
    ) : ProfileMenuItem(badgeCount)

    data class Activities(
        override val textRes: Int,
        override val iconRes: Int,
        override val navigationAction: ProfileNavigationAction,
        val sublineTextRes: String? = null,
    ) : ProfileMenuItem()
}
