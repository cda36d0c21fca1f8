/*
 * Value holder pairing a nutrition amount with its type and unit type.
 */
package app.recipe

data class Nutrition(
    val number: Float,
    val type: String,
    val unitType: String
)
