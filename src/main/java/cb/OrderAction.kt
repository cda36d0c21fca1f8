package cb

/** What a row of the order list offers for an unpaid order. */
enum class OrderAction {
    CONTINUE_PAY,
    CANCEL_ORDER,
}
