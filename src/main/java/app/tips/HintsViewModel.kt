/*
 * Wraps one optional hint string for passing through an Android Parcel; writeToParcel writes only
 * that string and createFromParcel reads it back, so the write and read order must stay matched.
 */
package app.tips

import android.os.Parcel
import android.os.Parcelable

data class HintsViewModel(val content: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HintsViewModel> {
        override fun createFromParcel(parcel: Parcel): HintsViewModel {
            return HintsViewModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<HintsViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
