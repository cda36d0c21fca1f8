/*
 * Wraps the subscription badge for one status, so a BoxWithConstraints caller can draw it by
 * passing in its own scope.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import fontscaling.restrictFontScaling
import app.profile2.SubscriptionStatus

class BoxWithConstraintsContent(private val status: SubscriptionStatus) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The badge is composed inside restrictFontScaling with a limit of 1.0f.
        restrictFontScaling(1.0f) {
            SubscriptionBadgeContent(scope = scope, status = status).invoke()
        }
    }
}
