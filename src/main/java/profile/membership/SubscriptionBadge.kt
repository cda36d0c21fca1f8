/*
 * Draws a compact subscription badge: a row holding an icon followed by one line of text, both
 * centred vertically on a backgroundColor fill. The corner radius, spacing and sizes come from
 * dimension resources.
 */
package profile.membership

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import app.di2.Dimensions
import app.di2.OrderListIds
import app.ui.compose.scaledDp
import theme.appColors
import typography.appTypography
import fsb.FSBText
import g0.g_2
import q0.K_2
import q0.M_2
import v1.t_2

/**
 * The default icon is read from the OrderListIds.subscriptionBadgeIcon resource when the
 * composable runs, so callers pass icon only to replace it.
 */
@Composable
fun SubscriptionBadge(
    text: String, // 文字
    backgroundColor: Color, // 背景颜色
    iconTint: Color, // iconTint
    modifier: Modifier = Modifier, // 增补
    icon: ImageVector = ImageVector.vectorResource(OrderListIds.subscriptionBadgeIcon),
) { // 订阅徽章
    // Among the dimension values handed to D_2.l, badgePaddingEnd sits third and badgePadding
    // fills the other three places; spacedBy puts the badgeSpacing gap only between icon and text,
    // not at the row's edges.
    Row(
        modifier = D_2.l(
            modifier
                .background(backgroundColor, g_2.c(dimensionResource(Dimensions.badgeCornerRadius))),
            dimensionResource(Dimensions.badgePadding),
            dimensionResource(Dimensions.badgePadding),
            dimensionResource(Dimensions.badgePaddingEnd),
            dimensionResource(Dimensions.badgePadding),
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(Dimensions.badgeSpacing)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // aspectRatio(1f) makes the icon's box as tall as it is wide.
        K_2.b(
            icon,
            null,
            J_2.i(Modifier, scaledDp(dimensionResource(Dimensions.badgeIconSize))).aspectRatio(1f),
            iconTint,
        )

        // The text colour comes from the theme's badgeContent, not from iconTint, which reaches
        // only the icon.
        FSBText(
            text = text,
            color = M_2.appColors.badgeContent,
            style = M_2.appTypography.label.badge,
            maxLines = 1,
            overflow = t_2.a.b(),
        )
    }
}
