package rating

import android.os.Parcel
import android.os.Parcelable

/**
 * The community rating of a recipe as the detail screen shows it: the mean and how many ratings
 * it is made of.
 */
data class AggregatedRecipeRating(
    val rating: Float,
    val numberOfRatings: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(rating)
        parcel.writeInt(numberOfRatings)
    }

    companion object CREATOR : Parcelable.Creator<AggregatedRecipeRating> {
        override fun createFromParcel(parcel: Parcel) = AggregatedRecipeRating(parcel.readFloat(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<AggregatedRecipeRating>(size)
    }
}
