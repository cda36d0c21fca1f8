/*
 * Draws a Material 3 top app bar with a navigation icon button and an optional title, stacked
 * above an optional 1dp divider in a Column. Colors come from the app theme unless containerColor
 * is passed.
 */
package ui.appbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fsb.FSBText
import app.resources2.DrawableIds
import theme.colors
import typography.appTypography

/**
 * The icon defaults to DrawableIds.navigationIcon and the click handler to a no-op, so callers can
 * leave out both.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultTopAppBar(
    @StringRes title: Int? = null,
    @DrawableRes iconRes: Int = DrawableIds.navigationIcon,
    containerColor: Color = MaterialTheme.colors.background.topBar,
    showDivider: Boolean = true,
    onNavigationClick: () -> Unit = {}
) {
    Column {
        // A null title leaves the title slot empty; a given title shows on one line and is
        // ellipsized when too long.
        TopAppBar(
            title = { title?.let { FSBText(text = stringResource(it), style = MaterialTheme.appTypography.h6, color = MaterialTheme.colors.content.topBar, maxLines = 1, overflow = TextOverflow.Ellipsis) } },
            navigationIcon = {
                IconButton(onClick = onNavigationClick) {
                    Icon(imageVector = ImageVector.vectorResource(iconRes), contentDescription = null, tint = MaterialTheme.colors.content.topBar)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor)
        )
        // When showDivider is false, the divider is not composed at all, so the column is 1dp
        // shorter.
        if (showDivider) HorizontalDivider(thickness = 1.dp, color = MaterialTheme.colors.border.divider)
    }
}
