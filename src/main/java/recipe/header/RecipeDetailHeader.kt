/*
 * Composables for the header of a recipe detail screen. RecipeDetailHeader picks a tablet or phone
 * layout through isTablet(), and the smaller pieces render the rest: a rating row, icon-and-text
 * metadata rows, tappable tag chips and an action button row. getMetaData turns a StatsViewModel
 * into icon/text pairs in the shape that MetadataItems takes. ButtonSection shares one remembered
 * height value between its two buttons: the primary button writes its measured height, and the
 * overflow button reads it on the next composition.
 */
package recipe.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.appColors
import app.quavetor.isTablet
import app.format.compact.CompactFormatter.formatCompactCount
import fsb.ButtonVariant
import fsb.FSBButton
import fsb.FSBIconButton
import fsb.FSBText
import recipe.presentation.RecipeTag
import recipe.presentation.RecipeViewModel
import recipe.presentation.RecipeTextFormatter.formatServingSizeLabel
import recipe.presentation.RecipeTextFormatter.formatTotalTime
import app.ui.extensions.conditional
import ratingbar.RatingBar
import rating.AggregatedRecipeRating
import resources.AppIcons
import resources.DimensionResources
import resources.TextResources
import app.recipe.stats.StatsViewModel
import typography.appTypography

/**
 * Shows one of two layouts depending on isTablet(). In both cases isEnabled is passed on unchanged
 * as showRating.
 */
@Composable
internal fun RecipeDetailHeader(
    recipeViewModel: RecipeViewModel,
    recipeHeaderActions: RecipeHeaderActions,
    isEnabled: Boolean,
) {
    if (isTablet()) {
        RecipeHeaderTablet(
            recipeViewModel = recipeViewModel,
            recipeHeaderActions = recipeHeaderActions,
            showRating = isEnabled
        )
    } else {
        RecipeHeaderPhone(
            recipeViewModel = recipeViewModel,
            recipeHeaderActions = recipeHeaderActions,
            showRating = isEnabled
        )
    }
}



/**
 * Emits nothing when aggregatedRecipeRating is null. Otherwise the row takes taps only while
 * isEnabled is false, because clickable receives enabled = !isEnabled.
 */
@Composable
internal fun HeaderRating(

    aggregatedRecipeRating: AggregatedRecipeRating?,
    recipeHeaderActions: RecipeHeaderActions,
    isEnabled: Boolean,
    ) {

    aggregatedRecipeRating?.let { rating ->
        Row(modifier = Modifier
                .wrapContentWidth()
                .clickable(
                    enabled = !isEnabled, onClick = { recipeHeaderActions.onRecipeRatingClick.invoke() })
                .testTag("progressRating"),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.QUARTER_DIMEN_PADDING)),
            verticalAlignment = Alignment.CenterVertically) {

            // The star bar and the numeric label both read the same rating.rating value, so they
            // always match.
            RatingBar(
                    rating = rating.rating,
                    modifier = Modifier.size(22.dp),
                    isTablet = isTablet()
            )

            // The rating is shown through plain toString(), with no rounding or locale formatting
            // here.
            FSBText(
                text = rating.rating.toString(),
                modifier = Modifier.testTag("aggregatedRating"),
                style = MaterialTheme.appTypography.bodySmall,
                color = MaterialTheme.appColors.text.primary
            )

            // The rating count goes through formatCompactCount. The extra start padding adds to
            // the row's quarter-padding spacing, so the count sits farther from the number than
            // the number sits from the stars.
            FSBText(
                modifier = Modifier
                        .padding(start = dimensionResource(DimensionResources.QUARTER_DIMEN_PADDING))
                        .testTag("numberOfRating"),
                text = formatCompactCount(rating.numberOfRatings),
                style = MaterialTheme.appTypography.bodySmall,
                color = MaterialTheme.appColors.text.secondary
            )
        }
    }
}

/**
 * Each pair holds a drawable resource id and its label. Every pair becomes its own Row, and those
 * rows are emitted straight into whatever layout calls this function.
 */
@Composable
internal fun MetadataItems(
    items: List<Pair<Int, String>>,
) {
    items.forEachIndexed { index, (icon, text) ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.THREE_QUARTER_DIMEN_PADDING)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.testTag("metaDataIcon"),
                tint = MaterialTheme.appColors.text.primary
            )
            FSBText(
                text = text, modifier = Modifier.testTag("metaDataText"),
                style = MaterialTheme.appTypography.bodySmall,
                color = MaterialTheme.appColors.text.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // On phones a divider string follows every item except the last. With three items,
            // dividers appear after the first and second only. On tablets no divider is drawn at
            // all.
            if (items.lastIndex != index && !isTablet()) {
                FSBText(
                    text = stringResource(TextResources.RECIPE_DIVIDER), modifier = Modifier.testTag("metaDataText"),
                    style = MaterialTheme.appTypography.bodySmall,
                    color = MaterialTheme.appColors.text.primary,
                    maxLines = 1)
            }
        }
    }
}


/**
 * Makes one chip per tag, taking its label and background from the tag's string and color
 * resources. Every chip gets the same onTmVersionClick, so the callback cannot tell which tag was
 * tapped. Chips wrap onto new lines when the width runs out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SupportedDevices(
    tmVersions: List<RecipeTag>,
    onTmVersionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.HALF_QUARTER_DIMEN_PADDING)),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(id = DimensionResources.HALF_QUARTER_DIMEN_PADDING)
        )
    ) {
        tmVersions.forEach { tag ->
            TextBox(
                text = stringResource(tag.labelRes),
                onTmVersionClick = onTmVersionClick,
                backgroundColor = colorResource(tag.colorRes),
            )
        }
    }
}


/**
 * Puts a fixed 36.dp box with no ripple around a centred label that is also clickable, with the
 * default indication. Both targets call the same callback. backgroundColor falls back to the theme
 * highlight surface.
 */
@Composable
internal fun TextBox(text: String, onTmVersionClick: () -> Unit, backgroundColor: Color = MaterialTheme.appColors.surface.highlight) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .size(36.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onTmVersionClick,
            ),
    ) {

        // Modifier order matters here. clip comes before background so the colour gets rounded
        // corners. Padding comes after background so the coloured area grows around the text.
        // Placing clickable inside the clip also limits the ripple to the rounded shape.
        FSBText(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .clip(RoundedCornerShape(dimensionResource(DimensionResources.CORNER_RADIUS)))
                .background(backgroundColor)
                .clickable(onClick = onTmVersionClick)
                .padding(
                    top = dimensionResource(DimensionResources.THREE_QUARTER_DIMEN_PADDING),
                    end = dimensionResource(DimensionResources.HALF_QUARTER_DIMEN_PADDING),
                    bottom = dimensionResource(DimensionResources.THREE_QUARTER_DIMEN_PADDING),
                    start = dimensionResource(DimensionResources.HALF_QUARTER_DIMEN_PADDING),
                )
                .testTag("supportedDevices"),
            style = MaterialTheme.appTypography.labelSmall,
            color = MaterialTheme.appColors.text.primary
        )
    }
}

/**
 * Holds the primary cook action and an overflow button. Each one only forwards its click to the
 * callback it was given.
 */
@Composable
internal fun ButtonSection(
    onCookTodayClick: () -> Unit,
    onMoreClick: () -> Unit,
) {
        Row(
            modifier = Modifier.padding(top = dimensionResource(DimensionResources.DIMEN_PADDING)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                space = dimensionResource(DimensionResources.DIMEN_PADDING),
            )
        ) {
            // This stores the cook button's height in pixels, starting at 0. On the first frame
            // the overflow button is therefore 0.dp tall, apart from its min width. It gets its
            // real height only after onGloballyPositioned writes the value and triggers
            // recomposition.
            var buttonHeight = remember { mutableIntStateOf(0) }

            FSBButton(
                variant = ButtonVariant.PRIMARY,
                onClick = onCookTodayClick,
                modifier = Modifier
                    .wrapContentWidth()
                    .conditional(isTablet()) {
                        // On tablets the cook button keeps its content size, but at least 96.dp
                        // wide and the half-padding dimension tall. On phones weight(1f) makes it
                        // fill all row width the overflow button does not use.
                        wrapContentSize().defaultMinSize(
                            minWidth = 96.dp,
                            minHeight = dimensionResource(DimensionResources.HALF_DIMEN_PADDING)
                        )
                    }
                    .conditional(!isTablet()) { weight(1f) }
                    .onGloballyPositioned {
                        // This runs after every layout pass. A changed height makes the overflow
                        // button resize again.
                        buttonHeight.intValue = it.size.height
                    }.testTag("cookTodayButton"),
                text = stringResource(TextResources.COOK_TODAY),
            )

            // The context menu button takes the measured height of the cook button
            FSBIconButton(
                onClick = onMoreClick,
                icon = ImageVector.vectorResource(AppIcons.MORE),
                modifier = Modifier
                    .height(with(LocalDensity.current) { buttonHeight.intValue.toDp() })
                    .defaultMinSize(minWidth = dimensionResource(DimensionResources.HALF_DIMEN_PADDING))
                    .testTag("contextMenuButton"),
            )
        }
    }

/**
 * Has to be composable because the labels come from stringResource. It returns exactly three pairs
 * in a fixed order: preparation time, cooking time and serving size. The two time entries pass the
 * same four strings to formatTotalTime and differ only in the duration given. The serving entry
 * reuses the less-than and greater-than strings as its range and value templates.
 */
@Composable
internal fun getMetaData(statsViewModel: StatsViewModel): List<Pair<Int, String>> {
    val baseMetaData = listOf(
        AppIcons.PREP_TIME to formatTotalTime(
            statsViewModel.preparationTime, stringResource(
                TextResources.LESS_THAN_REPLACE_ME_UNIT_SUFFIX
            ),
            stringResource(TextResources.GREATER_THAN_REPLACE_ME_UNIT_SUFFIX),
            stringResource(TextResources.HOUR_PLURAL),
            stringResource(TextResources.MINUTE_SUFFIX)
        ),
        AppIcons.COOK_TIME to formatTotalTime(
            statsViewModel.cookingTime, stringResource(
                TextResources.LESS_THAN_REPLACE_ME_UNIT_SUFFIX
            ),
            stringResource(TextResources.GREATER_THAN_REPLACE_ME_UNIT_SUFFIX),
            stringResource(TextResources.HOUR_PLURAL),
            stringResource(TextResources.MINUTE_SUFFIX)
        ),
        AppIcons.SERVING to formatServingSizeLabel(
            servingSize = statsViewModel.servingSizeViewModel.servingSize,
            servingSizeUnit = statsViewModel.servingSizeViewModel.unit,
            itemTemplateRange = stringResource(TextResources.LESS_THAN_REPLACE_ME_UNIT_SUFFIX),
            itemTemplateValue = stringResource(TextResources.GREATER_THAN_REPLACE_ME_UNIT_SUFFIX),
            quantityFormatPattern = stringResource(TextResources.SERVING_UNIT_DEFAULT)
        ),
    )

    // The list goes back unchanged. MetadataItems keeps this order on screen and places phone
    // dividers after the first two entries.
    return baseMetaData
}
