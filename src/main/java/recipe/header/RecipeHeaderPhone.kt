/*
 * Lays out the phone recipe header as one vertical column: the image carousel with a fading
 * overlay on top, a row pairing the supported-device selector with a bookmark toggle, then the
 * title, rating, metadata and action buttons. Every displayed value is read from the
 * RecipeViewModel passed in, and clicks are forwarded to callbacks on RecipeHeaderActions, so the
 * composables here hold no state of their own. MetadataRow arranges the items built by getMetaData
 * horizontally, which suits this narrow layout.
 */
package recipe.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import theme.appColors

import resources.AppIcons
import resources.DimensionResources

import fsb.FSBText

import app.recipe.stats.StatsViewModel

import typography.appTypography

import recipe.presentation.RecipeViewModel

/**
 * Places the metadata items side by side across the full width, separated by the shared spacing
 * dimension and centred vertically so that items of different heights line up.
 */
@Composable
fun MetadataRow(statsViewModel: StatsViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(
                DimensionResources.spacing
            )
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MetadataItems(getMetaData(statsViewModel))
    }
}

@Composable
fun RecipeHeaderPhone(
    recipeViewModel: RecipeViewModel,
    recipeHeaderActions: RecipeHeaderActions,
    showRating: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Children of a Box are drawn in declaration order, so the overlay declared after the
        // carousel paints on top of it; swapping the two would hide the gradient behind the
        // images.
        Box {
            RecipeDetailHeaderCarousel(recipeViewModel)

            // Gradient overlay aligned to the top of the header image
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(116.dp)
                    .testTag("recipeHeaderImage")
                    .align(Alignment.TopCenter)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                MaterialTheme.appColors.base.surface,
                                Color.Transparent
                            )
                        )
                    )
            )
        }
        // The weight on SupportedDevices makes it take whatever width is left after the fixed-size
        // bookmark button, so the button stays at the end of the row even when many versions are
        // listed.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SupportedDevices(
                tmVersions = recipeViewModel.thermomixVersions,
                onTmVersionClick = recipeHeaderActions.onTmVersionClick,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(DimensionResources.padding),
                        end = dimensionResource(DimensionResources.padding)
                    )
                    .weight(1f)
            )
            // The icon and its selected semantics both follow isBookmarked, so tests that find
            // bookmarkIconRDP can check the state through semantics rather than the drawn image;
            // the click only reports the id, and any change to isBookmarked has to come from
            // whoever handles the callback.
            IconButton(onClick = {
                onRecipeAction(recipeViewModel, recipeHeaderActions)
            }, modifier = Modifier.size(dimensionResource(DimensionResources.iconButtonSize))) {
                Icon(
                    painter = painterResource(
                        if (recipeViewModel.isBookmarked) AppIcons.bookmarked else AppIcons.bookmark
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(DimensionResources.iconSize))
                        .testTag("bookmarkIconRDP")
                        .semantics { selected = recipeViewModel.isBookmarked },
                    tint = MaterialTheme.appColors.base.primary
                )
            }
        }
        // The text block gets start, end and bottom padding but no top padding, so it sits
        // directly under the device row; its children use the same spacing dimension as
        // MetadataRow.
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(DimensionResources.padding),
                end = dimensionResource(DimensionResources.padding),
                bottom = dimensionResource(DimensionResources.padding)
            ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.spacing))
        ) {
            FSBText(
                text = recipeViewModel.title,
                modifier = Modifier.testTag("recipeTitle"),
                style = MaterialTheme.appTypography.title,
                color = MaterialTheme.appColors.text.primary,
            )
            // showRating and the whole action set are passed through unchanged to HeaderRating.
            HeaderRating(
                recipeViewModel.aggregatedRecipeRating,
                recipeHeaderActions,
                showRating
            )
            MetadataRow(recipeViewModel.statsViewModel)
            // Only the cook-today and more callbacks reach the button section, not the whole
            // action set.
            ButtonSection(recipeHeaderActions.onCookTodayClick, recipeHeaderActions.onMoreClick)
        }
    }
}

/**
 * The bookmark callback receives the recipe's id, read when the button is clicked rather than
 * during composition.
 */
private fun onRecipeAction(
    recipeViewModel: RecipeViewModel,
    recipeHeaderActions: RecipeHeaderActions
) {
    recipeHeaderActions.onBookmarkClick.invoke(recipeViewModel.recipeId)
}
