/*
 * Lifecycle states of an order, with UNKNOWN as the fallback for indexes that match no state.
 */
package app.order

enum class OrderStatus {
    CREATED,
    WAITING_TO_PAY,
    CANCELLED,
    PAID,
    SHIPPING,
    DELIVERED,
    COMPLETED,
    UNKNOWN;

    val isUnpaid: Boolean
        get() = this == CREATED || this == WAITING_TO_PAY

    companion object {
        /**
         * Maps by ordinal, so 0 gives CREATED, 3 gives PAID, and a negative index or 8 and above
         * gives UNKNOWN.
         */
        fun fromIndex(value: Int) = entries.getOrNull(value) ?: UNKNOWN
    }
}
