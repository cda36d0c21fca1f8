/*
 * A typed time value with an optional quantity and a required comment string.
 */
package app.recipe

data class Time(
    val type: String,
    val quantity: Quantity?,
    val comment: String,
)
