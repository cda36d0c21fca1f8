/*
 * Value key whose equality compares ingredient reference, unit reference and optional flag
 * together.
 */
package app.shoppinglist

data class AggregationGroupKey(
    val ingredientRef: String,
    val unitRef: String,
    val optional: Boolean,
)
