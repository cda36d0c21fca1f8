/*
 * Renders a recipe's ingredients section in Compose. IngredientPresentation draws a titled,
 * selectable column inside RecipeDetailSection and passes each IngredientItem to
 * IngredientContent. IngredientContent draws either a category heading or a full ingredient row. A
 * full row lays out an optional icon, a column with the name and preparation note, and a
 * right-aligned quantity, with the width left after the icon split two to one between them. When
 * an item has an alternativeIngredient, a second indented row with an icon and formatted text is
 * drawn right after it.
 */
package app.ingredients

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import theme.appColors
import app.quantity.QuantityFormatter.format as formatQuantity
import app.quavetor.showAsyncImageWithBlankError as AsyncImageWithBlankError
import app.ingredient.IngredientsViewModel as IngredientItem
import resources.AppIcons
import resources.DimensionResources
import resources.TextResources
import fsb.FSBText as AppText
import typography.appTypography
import recipe.presentation.RecipeDetailSection
import recipe.presentation.RecipeTextFormatter
import recipe.presentation.CollectionRepository as SectionPosition

/**
 * Emits one or two sibling rows per item, the main row and then the optional alternative row,
 * directly into the caller's Column rather than grouping them in a wrapper.
 */
@Composable
private fun IngredientContent(
    item: IngredientItem,
) {
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(DimensionResources.ingredientRowPadding))
            .testTag("ingredientRow"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Category items show only their name in label style, so any image URL, preparation,
        // quantity or unit they carry is never drawn.
        if (item.itemType == IngredientItem.IngredientItemType.CATEGORY) {
            AppText(
                text = item.name,
                style = MaterialTheme.appTypography.labelStyle,
                color = MaterialTheme.appColors
                    .text
                    .primary,
            )
        } else {
            // A null or empty URL skips the image entirely, so the text column starts at the row's
            // leading edge instead of leaving a blank slot.
            if (!item.ingredientIconUrl.isNullOrEmpty()) {
                AsyncImageWithBlankError(
                    model = item.ingredientIconUrl,
                    modifier = Modifier
                        .size(
                            dimensionResource(
                                DimensionResources.ingredientImageSize,
                            ),
                        )
                        .testTag("ingredientImage"),
                )
            }
            // With weights 2f here and 1f on the quantity, the space left after the image is split
            // two thirds to one third, for example 300dp free gives 200dp for the name and 100dp
            // for the quantity.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)
                    .padding(start = dimensionResource(DimensionResources.ingredientTextPadding)),
            ) {
                AppText(
                    modifier = Modifier.testTag("ingredientName"),
                    text = item.name,
                    style = MaterialTheme.appTypography.bodyStyle,
                    color = MaterialTheme.appColors
                        .text
                        .primary,
                )
                // Each removePrefix strips at most one leading character, the full-width comma
                // first and then the ASCII one, so "，, diced" becomes " diced" while ",，diced"
                // keeps its second comma.
                if (item.preparation.isNotEmpty()) {
                    // Drop a leading full-width or ASCII comma from the preparation note
                    AppText(
                        text = item.preparation
                            ?.removePrefix("，")
                            ?.removePrefix(","),
                        style = MaterialTheme.appTypography
                            .labelStyle,
                        color = MaterialTheme
                            .appColors
                            .text
                            .secondary,
                    )
                }
            }
            // The formatted quantity and the unit are joined by one space, so an empty unit still
            // leaves a trailing space. End alignment lines quantities up down the right edge of
            // the list.
            AppText(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .testTag("ingredientQuantity"),
                text =
                    "${formatQuantity(
                        item.quantity,
                    )} ${item.unit}",
                style = MaterialTheme.appTypography.bodyStyle,
                color = MaterialTheme
                    .appColors
                    .text
                    .secondary,
                textAlign = TextAlign.End,
            )
        }
    }

    // Placed outside the main Row, so the alternative appears as its own line below the
    // ingredient, indented from the start by alternativeIngredientIndent.
    item.alternativeIngredient?.let {
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(
                    DimensionResources.alternativeIngredientIndent,
                ),
                end = dimensionResource(DimensionResources.ingredientRowPadding),
            ),
        ) {
            // A null contentDescription makes the icon decorative for accessibility services,
            // which leaves the text beside it to carry the meaning.
            Icon(
                imageVector = ImageVector.vectorResource(AppIcons.alternativeIngredientIcon),
                contentDescription = null,
                modifier =
                    Modifier
                        .width(dimensionResource(DimensionResources.alternativeIconWidth))
                        .height(
                            dimensionResource(
                                DimensionResources.alternativeIconHeight,
                            ),
                        )
                        .padding(top = dimensionResource(DimensionResources.alternativeIconSpacing)),
                tint =
                    MaterialTheme
                        .appColors
                        .text
                        .primary,
            )
            // The alternative item and a localized format string are passed to
            // RecipeTextFormatter.formatIngredients, which builds the displayed text.
            AppText(
                text =
                    RecipeTextFormatter.formatIngredients(
                        it,
                        stringResource(
                            TextResources.alternativeIngredientFormat,
                        ),
                    ),
                style =
                    MaterialTheme
                        .appTypography
                        .bodyStyle,
                color =
                    MaterialTheme
                        .appColors
                        .text
                        .primary,
                modifier = Modifier.padding(start = dimensionResource(DimensionResources.alternativeIconSpacing)),
            )
        }
    }
}

/**
 * A null list still draws the section and its title, just with no ingredient rows under it.
 */
@Composable
fun IngredientPresentation(
    list: List<IngredientItem>?,
) {
    RecipeDetailSection(
        columnPadding = SectionPosition.TABLET_LEFT,
        showDivider = true,
        testTag = "ingredientSection",
    ) {
        AppText(
            text = stringResource(TextResources.ingredientsTitle),
            style = MaterialTheme.appTypography.titleStyle,
            color = MaterialTheme.appColors.text.primary,
        )
        // Wrapping every row in one SelectionContainer lets a user select and copy text across
        // several ingredients at once.
        SelectionContainer {
            Column {
                list?.forEach { ingredient ->
                    IngredientContent(ingredient)
                }
            }
        }
    }
}
