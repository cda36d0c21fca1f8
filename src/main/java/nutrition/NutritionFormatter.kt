package nutrition

import recipe.presentation.RecipeTextFormatter

/**
 * Combines the kJ and kcal values with [calValue] when both are present,
 * otherwise returns whichever one is available.
 */
fun formatCalorieValues(
    kj: Pair<Any, Any>?,
    kcal: Pair<Any, Any>?,
    calValue: String,
    itemValueFormat: String,
    quantityFormat: String
): String? {
    val kjString = kj?.let { formatValue(kj, itemValueFormat, quantityFormat) }
    val kcalString = kcal?.let { formatValue(kcal, itemValueFormat, quantityFormat) }
    // When both are present, kJ fills the first placeholder of calValue and kcal the second. When
    // neither is present, the result is null.
    return if (kjString != null && kcalString != null)
        String.format(calValue, kjString, kcalString)
    else kjString ?: kcalString
}
fun formatValue(
    naturalValName: Pair<Any, Any>?,
    itemValueFormat: String,
    quantityFormat: String
): String = RecipeTextFormatter.formatNutritionValue(naturalValName, itemValueFormat, quantityFormat)
