package app.recipe

import android.os.Parcelable

/**
 * An amount in a recipe: a single value or a range. View models carry it in parcels.
 */
sealed class Quantity : Parcelable {
    abstract fun isValid(): Boolean
}

/** The whole number a serving size stands for: a range's upper bound or the single value, else 0. */
fun Quantity?.getNumericValue(): Int = when (this) {
    is QuantityRange -> to?.toInt() ?: 0
    is QuantityValue -> value?.toInt() ?: 0
    null -> 0
}
