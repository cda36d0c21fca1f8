/*
 * Lays out the tablet recipe header as two equal-width halves inside a row with large padding: the
 * image carousel on the left, and on the right a column with the device selector, title, rating,
 * metadata and buttons. It reads the same RecipeViewModel fields and RecipeHeaderActions callbacks
 * as the phone header, but it has no bookmark button or gradient overlay. It also forwards changes
 * in the title's visibility to onRecipeTitleVisible and onRecipeTitleInvisible.
 */
package recipe.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import theme.appColors

import resources.DimensionResources

import app.ui.extensions.onVisibilityChanged

import fsb.FSBText

import app.recipe.stats.StatsViewModel

import typography.appTypography

import recipe.presentation.RecipeViewModel

/**
 * Stacks the metadata items vertically rather than in a row as MetadataRow does, and spaces them
 * with the padding dimension instead of the spacing one.
 */
@Composable
fun MetadataColumn(
    statsViewModel: StatsViewModel,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.padding)),
        modifier = Modifier
    ) {
        MetadataItems(getMetaData(statsViewModel))
    }
}

@Composable
fun RecipeHeaderTablet(
    recipeViewModel: RecipeViewModel,
    recipeHeaderActions: RecipeHeaderActions,
    showRating: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(DimensionResources.paddingLarge),
                top = dimensionResource(DimensionResources.paddingLarge),
                end = dimensionResource(DimensionResources.paddingLarge),
                bottom = dimensionResource(DimensionResources.paddingLarge)
            )
    ) {
        // Both halves carry weight 1f, so the carousel and the details column split the width left
        // after the large padding evenly.
        Box(modifier = Modifier.weight(1f)) {
            RecipeDetailHeaderCarousel(recipeViewModel)
        }
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(DimensionResources.paddingLarge),
                    end = dimensionResource(DimensionResources.paddingLarge),
                    bottom = dimensionResource(DimensionResources.padding)
                )
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.padding)),
            horizontalAlignment = Alignment.Start
        ) {
            // No modifier is passed here, so the selector gets no weight or padding of its own and
            // is placed by the column's start alignment.
            SupportedDevices(
                tmVersions = recipeViewModel.thermomixVersions,
                onTmVersionClick = recipeHeaderActions.onTmVersionClick,
            )
            // The title's visibility changes are forwarded to the two title callbacks through
            // onVisibilityChanged; the phone header attaches no such modifier, so these callbacks
            // are only driven from this layout.
            FSBText(
                text = recipeViewModel.title,
                style = MaterialTheme.appTypography.title,
                color = MaterialTheme.appColors.text.primary,
                modifier = Modifier.onVisibilityChanged(
                    onVisible = recipeHeaderActions.onRecipeTitleVisible,
                    onNotVisible = recipeHeaderActions.onRecipeTitleInvisible
                )
            )
            HeaderRating(
                recipeViewModel.aggregatedRecipeRating,
                recipeHeaderActions,
                showRating
            )
            MetadataColumn(recipeViewModel.statsViewModel)
            ButtonSection(recipeHeaderActions.onCookTodayClick, recipeHeaderActions.onMoreClick)
        }
    }
}
