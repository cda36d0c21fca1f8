/*
 * Draws one recipe row of a shopping list: the recipe image with an optional count badge, the
 * title, and an overflow-menu button. A tap on the row calls onRecipeHeaderClick, and a tap on the
 * menu button calls onRecipeMoreMenuClick. All content comes from the header model, and the only
 * remembered state is the row's interaction source.
 */
package shoppinglist.presentation.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Badge
import theme.colors
import app.shoppinglist.ShoppingListItemModel
import typography.appTypography

@Composable
fun ShoppingListRecipeHeader(
    header: ShoppingListItemModel,
    onRecipeHeaderClick: () -> Unit,
    onRecipeMoreMenuClick: () -> Unit
) {
    // The badge appears only when the count is above 1, so a count of 1 shows the image alone.
    val hasBadge = header.count > 1
    // The interaction source is remembered so it survives recomposition, and the ripple is tinted
    // from the theme.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = MaterialTheme.colors.content.ripple),
                onClick = { onRecipeHeaderClick() }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box stacks the badge over the image, and its bottom padding uses the smaller item
        // spacing.
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(ShoppingListDimens.paddingMedium),
                    top = dimensionResource(ShoppingListDimens.paddingMedium),
                    end = dimensionResource(ShoppingListDimens.paddingMedium),
                    bottom = dimensionResource(ShoppingListDimens.itemPadding)
                )
        ) {
            ShoppingListRecipeHeaderImage(
                header.image,
                header.checked,
                Modifier.size(
                    width = dimensionResource(ShoppingListDimens.imageWidth),
                    height = dimensionResource(ShoppingListDimens.imageHeight)
                )
            )
            if (hasBadge) {
                // The badge is pinned to the image's top-right corner, then shifted right and 6dp
                // up so it overhangs the edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        // The badge moves further out the more digits the count has
                        .offset(
                            x = when {
                                // Because hasBadge needs a count above 1, only 2 to 9 reach this
                                // branch; for example, 5 shifts the badge 6dp.
                                header.count in 1..9 -> 6.dp
                                // A count of 42 shifts it 11dp, and a count of 100 or more shifts
                                // it 14dp.
                                header.count in 10..99 -> 11.dp
                                else -> 14.dp
                            },
                            y = (-6).dp
                        )
                ) {
                    Badge { Text(header.count.toString()) }
                }
            }
        }
        Spacer(modifier = Modifier.width(dimensionResource(ShoppingListDimens.itemPadding)))
        // weight(1f) gives the title all the width left over, so a long title stops at two lines
        // and never pushes the menu button off the row.
        Text(
            text = header.title,
            modifier = Modifier
                .testTag("shoppingListRecipeTitle")
                .weight(1f),
            color = MaterialTheme.colors.content.title,
            maxLines = 2,
            style = MaterialTheme.appTypography.h6
        )
        // The button has its own click target, so a tap here reaches only onRecipeMoreMenuClick.
        IconButton(
            onClick = { onRecipeMoreMenuClick() },
            modifier = Modifier.padding(dimensionResource(ShoppingListDimens.paddingSmall))
        ) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "More"
            )
        }
    }
}
