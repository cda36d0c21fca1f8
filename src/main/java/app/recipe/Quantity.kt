package app.recipe

/**
 * An amount in a recipe: a single value or a range.
 */
sealed class Quantity {
    abstract fun isValid(): Boolean
}
