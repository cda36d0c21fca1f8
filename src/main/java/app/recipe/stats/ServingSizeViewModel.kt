/*
 * Parcelable holder for a serving size, unit, variant id and scalability flag; StatsViewModel
 * embeds it by calling writeToParcel and CREATOR directly.
 */
package app.recipe.stats

import android.os.Parcel
import android.os.Parcelable
import app.recipe.Quantity

data class ServingSizeViewModel(
    val servingSize: Quantity?,
    val unit: String,
    val variantId: String?,
    val isScalable: Boolean,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServingSizeViewModel> = object : Parcelable.Creator<ServingSizeViewModel> {
            // Reads fields in the order writeToParcel writes them; a null unit makes !! throw
            // NullPointerException.
            override fun createFromParcel(source: Parcel) = ServingSizeViewModel(
                servingSize = source.readParcelable<Quantity>(ServingSizeViewModel::class.java.classLoader),
                unit = source.readString()!!,
                variantId = source.readString(),
                isScalable = source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<ServingSizeViewModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(servingSize, flags)
        dest.writeString(unit)
        dest.writeString(variantId)
        // isScalable travels as 1 or 0 and reads back as true for any non-zero int.
        dest.writeInt(if (isScalable) 1 else 0)
    }
}
