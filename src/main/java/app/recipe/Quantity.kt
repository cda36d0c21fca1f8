package app.recipe

import android.os.Parcelable

/**
 * An amount in a recipe: a single value or a range. View models carry it in parcels.
 */
sealed class Quantity : Parcelable {
    abstract fun isValid(): Boolean
}
