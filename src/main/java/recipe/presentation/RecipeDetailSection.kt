/*
 * Wraps composable content in a section whose look depends on isTablet(). On tablets it is a
 * padded, shadowed card with rounded corners and a card background. Otherwise it is a padded box,
 * with an optional divider beneath it. RecipeDetailSection picks the variant and passes each one
 * only the parameters it uses, so columnPadding has no effect off tablets and showDivider has no
 * effect on them. Padding sizes come from dimension resource ids held in a CollectionRepository
 * value.
 */
package recipe.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import resources.DimensionResources
import fsb.DropShadowLevel
import fsb.dropShadow
import theme.appColors
import app.quavetor.isTablet

@Composable
fun RecipeDetailSection(
    columnPadding: CollectionRepository,
    showDivider: Boolean = false,
    testTag: String = "",
    content: @Composable () -> Unit
) {
    // The outer Column carries the testTag, so tests find the section under the same tag whichever
    // branch is taken.
    return Column(
        modifier = Modifier.testTag(testTag),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        if (isTablet()) {
            RecipeDetailSectionTablet(
                columnPadding = columnPadding,
                content = content
            )
        } else {
            RecipeDetailSectionPhone(
                showDivider = showDivider,
                content = content
            )
        }
    }
}

@Composable
private fun RecipeDetailSectionPhone(
    showDivider: Boolean = false,
    content: @Composable () -> Unit
) {
    // This padding comes from CollectionRepository.PHONE, never from the caller's columnPadding.
    Box(
        modifier = Modifier.padding(
            start = dimensionResource(CollectionRepository.PHONE.startPadding),
            top = dimensionResource(CollectionRepository.PHONE.topPadding),
            end = dimensionResource(CollectionRepository.PHONE.endPadding),
            bottom = dimensionResource(CollectionRepository.PHONE.bottomPadding)
        )
    ) {
        // fillMaxWidth comes before padding, so the column spans the box and the horizontal
        // padding is applied inside that width.
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(DimensionResources.sectionHorizontalPadding))
        ) {
            content()
        }
    }
    // The divider sits below the padded box, outside of it
    if (showDivider) {
        // The divider uses the same horizontal padding as the content column, so it lines up with
        // the content edges.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(DimensionResources.sectionHorizontalPadding)),
            color = MaterialTheme.appColors.outline.divider
        )
    }
}

@Composable
private fun RecipeDetailSectionTablet(
    columnPadding: CollectionRepository,
    content: @Composable () -> Unit
) {
    // Padding comes first, so the margin lies outside the card. The shadow and the clip then share
    // the cardCornerRadius shape. Because clip follows dropShadow, the shadow is drawn before the
    // clip and is not cut off by it.
    Card(
        modifier = Modifier
            .padding(
                start = dimensionResource(columnPadding.startPadding),
                top = dimensionResource(columnPadding.topPadding),
                end = dimensionResource(columnPadding.endPadding),
                bottom = dimensionResource(columnPadding.bottomPadding)
            )
            .dropShadow(
                RoundedCornerShape(dimensionResource(DimensionResources.cardCornerRadius)),
                DropShadowLevel.DROP_SHADOW_2
            )
            .clip(RoundedCornerShape(dimensionResource(DimensionResources.cardCornerRadius)))
    ) {
        // background is set before padding, so the card colour also fills the inner padding area.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(MaterialTheme.appColors.background.card)
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(DimensionResources.cardHorizontalPadding),
                    vertical = dimensionResource(DimensionResources.cardVerticalPadding)
                )
        ) {
            content()
        }
    }
}
