/*
 * Draws a medium alert badge with the card's badge count, and draws nothing when that count is
 * null.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import androidx.compose.runtime.Composable
import badge.mediumAlertBadge

class SingleCardBadgeContent(
    private val card: ProfileMenuItem
) {
    @Composable
    operator fun invoke() {
        card.badgeCount?.let {
            mediumAlertBadge(count = it)
        }
    }
}
