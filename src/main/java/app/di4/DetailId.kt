/*
 * Wraps a single string id so it can be passed as Parcelable action data; the id is the only value
 * written to and read from the parcel.
 */
package app.di4

import android.os.Parcel
import android.os.Parcelable

data class DetailId(var id: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    class DetailIdCreator : Parcelable.Creator<DetailId> {
        /**
         * The read fails with a NullPointerException if the parcel holds a null string where the
         * id should be.
         */
        override fun createFromParcel(parcel: Parcel): DetailId = DetailId(parcel.readString()!!)

        override fun newArray(size: Int): Array<DetailId?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailId> = DetailIdCreator()
    }
}
