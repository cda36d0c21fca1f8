/*
 * Holds an origin country, a language and a visibility flag, and writes them to a Parcel and
 * rebuilds them through CREATOR in a fixed order.
 */
package recipe.presentation

import android.os.Parcel
import android.os.Parcelable

data class OriginCountryViewModel(
    val originCountry: Int,
    val language: Int,
    val visible: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(originCountry)
        dest.writeInt(language)
        // The boolean is stored as 1 or 0, since it is written with writeInt.
        dest.writeInt(if (visible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OriginCountryViewModel> {
        override fun createFromParcel(parcel: Parcel): OriginCountryViewModel {
            // Reads the values in the order writeToParcel wrote them. Reading any nonzero int as
            // true restores the visibility flag.
            return OriginCountryViewModel(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<OriginCountryViewModel>(size)
    }
}
