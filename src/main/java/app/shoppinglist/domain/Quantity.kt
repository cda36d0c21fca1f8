package app.shoppinglist.domain

/**
 * An ingredient amount: a single value or a range.
 */
abstract class Quantity {
    abstract fun isValid(): Boolean
}
