/*
 * Builds the SubscriptionBadge for one subscription status by resolving that status's title, icon,
 * badge and summary resources, and pads it vertically based on the enclosing box's constraints.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import profile.membership.SubscriptionBadge
import app.profile2.SubscriptionStatus

class SubscriptionBadgeContent(
    private val scope: BoxWithConstraintsScope,
    private val status: SubscriptionStatus
) {

    @Composable
    operator fun invoke() {
        with(scope) {
            // minHeight is the box's minimum height constraint in Dp, and half of it is applied
            // both above and below, so a 40.dp minimum adds 20.dp on each side.
            val verticalPadding = minHeight * 0.5f

            SubscriptionBadge(
                stringResource(id = status.titleRes),
                painterResource(id = status.iconRes),
                painterResource(id = status.badgeRes),
                Modifier
                    .padding(vertical = verticalPadding)
                    .testTag("subscriptionBadge"),
                ImageVector.vectorResource(id = status.summaryRes)
            )
        }
    }
}
