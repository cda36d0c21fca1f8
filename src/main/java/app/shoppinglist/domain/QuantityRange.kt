/*
 * A from-to quantity that is valid only when both ends are present and above zero.
 */
package app.shoppinglist.domain

data class QuantityRange(val from: Double?, val to: Double?) : Quantity() {
    override fun isValid(): Boolean = from != null && to != null && from > 0.0 && to > 0.0
}
