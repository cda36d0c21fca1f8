/*
 * Draws a nutrition section inside a RecipeDetailSection. A header shows the title next to a
 * serving-size line built from quantity. Below it are rows for calories, protein, fibre, fat,
 * saturated fat, dietary fibre and sodium. Calories combine kj and kcal through
 * formatCalorieValues, and the other nutrients go through formatValue. Every row is drawn by
 * NutritionRow, and a nutrient with no value simply produces no row.
 */
package nutrition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.appColors
import recipe.presentation.RecipeDetailSection
import recipe.presentation.RecipeTextFormatter
import recipe.presentation.CollectionRepository as SectionPosition
import resources.R
import typography.appTypography

/**
 * Always shows the header, whatever nutrients are present. The body column can end up empty when
 * every nutrient is null.
 */
@Composable
fun NutritionPresentation(nutritionItemViewModel: NutritionItemViewModel) {
    RecipeDetailSection(
        columnPadding = SectionPosition.TABLET_LEFT,
        showDivider = true,
        testTag = "nutritionSection"
    ) {
        // The section spacing separates the header from the nutrient list, and row spacing
        // separates the individual rows.
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.section_spacing))) {
            Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.header_spacing))) {
                Text(
                    text = stringResource(R.string.nutrition_title),
                    modifier = Modifier.testTag("nutritionRecipeLabel"),
                    color = MaterialTheme.appColors.text.primary,
                    style = MaterialTheme.appTypography.title
                )
                // Passes both the per-serving and the per-quantity strings to formatServingSize
                // together with the quantity pair, so that call picks the wording.
                Text(
                    text = RecipeTextFormatter.formatServingSize(
                        stringResource(R.string.nutrition_per_serving),
                        stringResource(R.string.nutrition_per_quantity),
                        nutritionItemViewModel.quantity
                    ),
                    modifier = Modifier.testTag("nutritionRecipeGroup"),
                    color = MaterialTheme.appColors.text.secondary,
                    style = MaterialTheme.appTypography.body
                )
            }
            // The order of the calls here is the on-screen order of the rows.
            Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.row_spacing))) {
                CalorieTextRow(nutritionItemViewModel)
                NutritionTextRow(stringResource(R.string.nutrition_protein), nutritionItemViewModel.protein)
                NutritionTextRow(stringResource(R.string.nutrition_fibre), nutritionItemViewModel.fibre)
                NutritionTextRow(stringResource(R.string.nutrition_fat), nutritionItemViewModel.fat)
                NutritionTextRow(stringResource(R.string.nutrition_saturated_fat), nutritionItemViewModel.saturatedFat)
                NutritionTextRow(stringResource(R.string.nutrition_dietary_fibre), nutritionItemViewModel.dietaryFibre)
                NutritionTextRow(stringResource(R.string.nutrition_sodium), nutritionItemViewModel.sodium)
            }
        }
    }
}
/**
 * Emits at most one row for energy. If both kj and kcal are present, each is formatted with the
 * item-value and quantity strings, and the pair is then inserted into the calories-value format.
 * If only one is present, that one is shown alone. If neither is present, formatCalorieValues
 * returns null and no row is drawn.
 */
@Composable
private fun CalorieTextRow(nutritionItemViewModel: NutritionItemViewModel) {
    val decVal = stringResource(R.string.nutrition_calories_value)
    val decValFor100g = stringResource(R.string.nutrition_item_value)
    val natValNameFor100g = stringResource(R.string.nutrition_quantity)
    val kjCalRow = formatCalorieValues(nutritionItemViewModel.kj, nutritionItemViewModel.kcal, decVal, decValFor100g, natValNameFor100g)
    if (kjCalRow != null) NutritionRow(stringResource(R.string.nutrition_calories), kjCalRow)
}
/**
 * Skips the row entirely when the value is null, instead of showing an empty label.
 */
@Composable
private fun NutritionTextRow(decKey: String, naturalValName: Pair<Any, Any>?) {
    naturalValName?.let {
        NutritionRow(decKey, formatValue(it, stringResource(R.string.nutrition_item_value), stringResource(R.string.nutrition_quantity)))
    }
}
/**
 * SpaceBetween pushes the label to the start and the value to the end of a full-width row. Every
 * row reuses the same two test tags, so tests must select among several matching nodes.
 */
@Composable
private fun NutritionRow(key: String, value: String) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = key,
            modifier = Modifier.testTag("nutritionElementTitle"),
            color = MaterialTheme.appColors.text.primary,
            style = MaterialTheme.appTypography.body
        )
        Text(
            text = value,
            modifier = Modifier.testTag("nutritionElementValue"),
            color = MaterialTheme.appColors.text.secondary,
            textAlign = TextAlign.End,
            style = MaterialTheme.appTypography.body
        )
    }
}
