/*
 * A single quantity that is valid only when it is present and greater than zero.
 */
package app.shoppinglist.domain

data class QuantityValue(val value: Double?) : Quantity() {
    override fun isValid(): Boolean = value != null && value > 0
}
