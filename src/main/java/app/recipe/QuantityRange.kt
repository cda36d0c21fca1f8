/*
 * Parcelable quantity range; isValid needs both bounds non-null and above zero, so 0 to 2 fails.
 */
package app.recipe

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuantityRange(
    val from: Double?,
    val to: Double?
) : Quantity() {
    override fun isValid(): Boolean {
        return from != null && to != null && from > 0 && to > 0
    }
}
