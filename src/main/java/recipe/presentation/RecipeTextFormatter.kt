package recipe.presentation

import app.ingredient.IngredientItem
import app.ingredient.quantity.IngredientView
import app.ingredient.quantity.Quantity
import app.ingredient.quantity.RangeAmount
import app.ingredient.quantity.SingleAmount
import app.ui.extensions.formatDuration
import java.text.DecimalFormat

/**
 * Both formats are shared module state. Every public formatter reapplies its pattern before use,
 * because the last applied pattern persists between calls.
 */
private val quantityFormat = DecimalFormat()
private val decimalFormat = DecimalFormat()

/**
 * Skips empty parts, so a missing unit or preparation adds no extra space.
 */
private fun joinNonEmpty(vararg parts: String): String = parts.filter { it.isNotEmpty() }.joinToString(" ")

fun formatIngredients(viewModel: IngredientItem, separator: String): String {
    return joinNonEmpty(
        IngredientView.formatAmount(viewModel.quantity),
        viewModel.unit,
        viewModel.name,
        separator,
        viewModel.preparation
    )
        .replace(" ,", ", ")
}

fun formatNutritionValue(
    value: Pair<Float, String?>?,
    nutritionValueTemplate: String,
    quantityFormatPattern: String
): String {
    // Must precede formatNutritionItem, which reads the shared quantityFormat.
    quantityFormat.applyPattern(quantityFormatPattern)
    return formatNutritionItem(nutritionValueTemplate, value)
}

private fun formatNutritionItem(nutritionValueTemplate: String, value: Pair<Float, String?>?): String {
    val formattedQuantity = quantityFormat.format(value?.first)
    // The template receives the formatted number first and the unit second. A null unit is passed
    // as null.
    return String.format(nutritionValueTemplate, formattedQuantity, value?.second)
}

fun formatServingSize(
    servingSizeTemplate: String,
    servingSizePrefix: String,
    servingSize: Pair<Float, String?>?
): String {
    val value = servingSize?.first
    val unit = servingSize?.second
    val finalValue = String.format(servingSizeTemplate, servingSizePrefix, value, unit)
    // Collapses whitespace runs, so an empty prefix or unit leaves no double spaces.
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
    // Sets the pattern that formatRange and formatQuantity read from decimalFormat.
    decimalFormat.applyPattern(quantityFormatPattern)
    return when (servingSize) {
        is RangeAmount -> joinNonEmpty(
            formatRange(servingSize.min, servingSize.max, itemTemplateRange),
            servingSizeUnit
        )
        is SingleAmount -> joinNonEmpty(
            formatQuantity(servingSize.value, itemTemplateValue),
            servingSizeUnit
        )
        else -> servingSizeUnit
    }
}

/**
 * A range counts as its upper bound, truncated: 2.5 to 4.7 gives 4. Null or other quantity types
 * give 0.
 */
fun getNumericValue(servingSize: Quantity?): Int {
    return when (servingSize) {
        is RangeAmount -> servingSize.max.toInt()
        is SingleAmount -> servingSize.value.toInt()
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
    return when (totalTime) {
        is RangeAmount -> formatPair(
            formatDuration(totalTime.min, hoursTemplate, minutesTemplate),
            formatDuration(totalTime.max, hoursTemplate, minutesTemplate),
            itemRangeTemplate
        )
        is SingleAmount -> formatTemplateValue(
            formatDuration(totalTime.value, hoursTemplate, minutesTemplate),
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
