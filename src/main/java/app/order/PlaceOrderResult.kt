/*
 * Result of placing an order, in which the order number, total amount and currency may each be
 * null.
 */
package app.order

data class PlaceOrderResult(
    val orderNo: String?,
    val totalAmount: Int?,
    val currencyCode: String?,
)
