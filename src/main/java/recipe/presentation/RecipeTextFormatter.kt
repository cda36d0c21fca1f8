/*
 * Builds display strings for ingredients, nutrition values, serving sizes and total times from
 * caller-supplied templates. Two shared DecimalFormat instances hold the number pattern:
 * formatNutritionValue and formatServingSizeLabel apply their pattern at the start of each call,
 * and the private helpers format with whatever pattern is current. Quantity subtypes are matched
 * with when, ranges and single values taking separate templates.
 */
package recipe.presentation

import app.ingredient.IngredientsViewModel as IngredientItem
import app.quantity.QuantityFormatter as IngredientView
import app.recipe.Quantity
import app.recipe.QuantityRange as RangeAmount
import app.recipe.QuantityValue as SingleAmount
import app.ui.extensions.formatDuration
import java.text.DecimalFormat

object RecipeTextFormatter {

private val quantityFormat = DecimalFormat()
private val decimalFormat = DecimalFormat()

private fun joinNonEmpty(vararg parts: String): String = parts.filter { it.isNotEmpty() }.joinToString(" ")

/**
 * Empty parts are dropped and the rest joined with single spaces, which puts a space before the
 * separator; the replace moves a space that precedes a comma to after it.
 */
fun formatIngredients(viewModel: IngredientItem, separator: String): String {
    return joinNonEmpty(
        IngredientView.format(viewModel.quantity),
        viewModel.unit,
        viewModel.name,
        separator,
        viewModel.preparation
    )
        .replace(" ,", ", ")
}

fun formatNutritionValue(
    value: Pair<Any, Any?>?,
    nutritionValueTemplate: String,
    quantityFormatPattern: String
): String {
    quantityFormat.applyPattern(quantityFormatPattern)
    return formatNutritionItem(nutritionValueTemplate, value)
}

private fun formatNutritionItem(nutritionValueTemplate: String, value: Pair<Any, Any?>?): String {
    // A null pair or null first value gives an empty quantity; the second value is passed
    // unformatted, and String.format renders null as "null" for %s.
    val formattedQuantity = value?.first?.let { quantityFormat.format(it) } ?: ""
    return String.format(nutritionValueTemplate, formattedQuantity, value?.second)
}

fun formatServingSize(
    servingSizeTemplate: String,
    servingSizePrefix: String,
    servingSize: Pair<Any, Any?>?
): String {
    val value = servingSize?.first
    val unit = servingSize?.second
    val finalValue = String.format(servingSizeTemplate, servingSizePrefix, value, unit)
    // Whitespace runs left by empty arguments collapse to one space, but leading and trailing
    // spaces are not trimmed.
    return finalValue.replace("\\s+".toRegex(), " ")
}

private fun formatRange(min: Double, max: Double, template: String): String {
    return String.format(
        template,
        decimalFormat.format(min),
        decimalFormat.format(max)
    )
}

private fun formatPair(first: String, second: String, template: String): String {
    return String.format(template, first, second)
}

fun formatServingSizeLabel(
    servingSize: Quantity?,
    servingSizeUnit: String,
    itemTemplateRange: String,
    itemTemplateValue: String,
    quantityFormatPattern: String
): String {
    decimalFormat.applyPattern(quantityFormatPattern)
    // Example with pattern "#.#", range 1 to 2.5, template "%s-%s" and unit "cups": "1-2.5 cups".
    // Null bounds become 0; null or any other Quantity type gives the unit alone.
    return when (servingSize) {
        is RangeAmount -> joinNonEmpty(
            formatRange(servingSize.from ?: 0.0, servingSize.to ?: 0.0, itemTemplateRange),
            servingSizeUnit
        )
        is SingleAmount -> joinNonEmpty(
            formatQuantity(servingSize.value ?: 0.0, itemTemplateValue),
            servingSizeUnit
        )
        else -> servingSizeUnit
    }
}

fun getNumericValue(servingSize: Quantity?): Int {
    // A range reports its upper bound; toInt truncates, so 2.9 gives 2, and any missing value
    // gives 0.
    return when (servingSize) {
        is RangeAmount -> servingSize.to?.toInt() ?: 0
        is SingleAmount -> servingSize.value?.toInt() ?: 0
        else -> 0
    }
}

fun formatTotalTime(
    totalTime: Quantity?,
    itemRangeTemplate: String,
    itemValueTemplate: String,
    hoursTemplate: String,
    minutesTemplate: String
): String {
    // Reads neither DecimalFormat; a null or unmatched quantity gives an empty string.
    return when (totalTime) {
        is RangeAmount -> formatPair(
            formatDuration(totalTime.from ?: 0.0, hoursTemplate, minutesTemplate),
            formatDuration(totalTime.to ?: 0.0, hoursTemplate, minutesTemplate),
            itemRangeTemplate
        )
        is SingleAmount -> formatTemplateValue(
            formatDuration(totalTime.value ?: 0.0, hoursTemplate, minutesTemplate),
            itemValueTemplate
        )
        else -> ""
    }
}

private fun formatQuantity(value: Double, template: String): String {
    return String.format(template, decimalFormat.format(value))
}

private fun formatTemplateValue(value: String, template: String): String {
    return String.format(template, value)
}
}
