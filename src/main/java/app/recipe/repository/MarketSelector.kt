/*
 * Finds a market by exact country code, else by case-insensitive market code.
 */
package app.recipe.repository

fun List<Market>.findMarket(
    countryCode: String,
    fallbackMarket: String,
): Market? {
    // Returns null when neither matches, including for an empty list.
    return firstOrNull { it.countryCode == countryCode }
        ?: firstOrNull { it.marketCode.equals(fallbackMarket, ignoreCase = true) }
}
