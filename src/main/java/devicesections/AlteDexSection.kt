/*
 * Renders a recipe's AlteDexViewModel entries as a detail section of stacked titles. Each entry
 * becomes one FSBText in the body style and the primary text colour, spaced by the itemSpacing
 * dimension. All of them sit inside a RecipeDetailSection tagged "alteDexSection".
 */
package devicesections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import altedex.AlteDexViewModel
import fsb.FSBText
import recipe.presentation.CollectionRepository
import recipe.presentation.RecipeDetailSection
import resources.DimensionResources
import theme.appColors
import typography.appTypography

/**
 * The devices and accessories a recipe needs, one line each; nothing is shown for a recipe that
 * needs none.
 */
@Composable
fun AlteDexSection(alteDex: List<AlteDexViewModel>) {
    // Returning before RecipeDetailSection means an empty list leaves no section frame or
    // "alteDexSection" tag in the tree.
    if (alteDex.isEmpty()) return
    RecipeDetailSection(CollectionRepository.TABLET_RIGHT, true, "alteDexSection") {
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.itemSpacing))) {
            // Every item gets the same test tag, "alteDexItem", so the tag marks the items only as
            // a group and not one by one.
            alteDex.forEach { item ->
                FSBText(
                    text = item.title,
                    modifier = Modifier.testTag("alteDexItem"),
                    style = MaterialTheme.appTypography.body,
                    color = MaterialTheme.appColors.text.primary,
                )
            }
        }
    }
}
