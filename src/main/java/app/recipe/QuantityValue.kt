/*
 * Parcelable single quantity; isValid holds only for a non-null value above zero.
 */
package app.recipe

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuantityValue(
    val value: Double?
) : Quantity() {
    override fun isValid(): Boolean {
        return value != null && value > 0
    }
}
