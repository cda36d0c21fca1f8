/*
 * Renders a titled, horizontally scrolling row of recipe tiles from a list of view models and
 * passes each tile's clicks to optional callbacks. PrivoVelPresentation picks padding by device
 * type, then hands the LazyRow's scope to buildRecipeRow, which makes one renderRecipeTile call
 * per entry.
 */
package privovel.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.quavetor.isTablet
import app.recipe.rating.AggregatedRecipeRating
import theme.appColors
import recipe.presentation.renderRecipeTile
import resources.DimensionResources
import resources.TextResources
import typography.appTypography

@Composable
fun PrivoVelPresentation(
    privoVelViewModel: List<PrivoVelViewModel>,
    onRecipeClick: ((String, String) -> Unit)? = null,
    onRecipeMenuClick: ((String, String) -> Unit)? = null
) {
    // Read once per composition, so both paddings below switch together between the tablet and
    // default dimensions.
    val isTablet = isTablet()
    val horizontalPadding = dimensionResource(
        if (isTablet) DimensionResources.tabletHorizontalPadding else DimensionResources.defaultSpacing
    )
    val verticalPadding = dimensionResource(
        if (isTablet) DimensionResources.tabletVerticalPadding else DimensionResources.defaultSpacing
    )

    // The gaps between the title and the row use defaultSpacing on every device; only the outer
    // padding changes on tablets.
    Column(
        Modifier.testTag("privoVelSection")
            .padding(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = verticalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.defaultSpacing)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(TextResources.mightLikeLabel), Modifier.testTag("mightLikeLabel"),
            color = MaterialTheme.appColors.text.primary, style = MaterialTheme.appTypography.sectionTitle
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.itemSpacing))
        ) {
            // Passes the LazyRow's own LazyListScope, so the tiles become lazy items of this row.
            buildRecipeRow(privoVelViewModel, onRecipeClick, onRecipeMenuClick, this)
        }
    }
}

private fun buildRecipeRow(
    list: List<PrivoVelViewModel>,
    onRecipeClick: ((String, String) -> Unit)?,
    onRecipeMenuClick: ((String, String) -> Unit)?,
    scope: LazyListScope
) {

    // Creates one lazy item per entry and looks each entry up by its index in list.
    scope.items(list.size) {
        val item = list [it]
        // A rating is built only when both the score and the count are present; for example,
        // rating 4.5 with numberOfRatings null gives a null rating.
        val rating =
            if (item.rating != null && item.numberOfRatings != null)
                AggregatedRecipeRating(item.rating, item.numberOfRatings)
            else null
        // A null imageUrl is passed as an empty string, and both callbacks are forwarded
        // unchanged, null included.
        renderRecipeTile(
            item.id,
            item.title,
            item.imageUrl ?: "",
            rating,
            onClick = onRecipeClick,
            onSecondaryClick = onRecipeMenuClick
        )
    }
}
