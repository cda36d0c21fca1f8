/*
 * A two-flag value that Android can pass through a Parcel, with each Boolean stored as an Int: 1
 * for true, 0 for false.
 */
package app.recipe.sharing

import android.os.Parcel
import android.os.Parcelable

data class CreatedRecipeSharingDetailInfo(val readyToPublish: Boolean = false, val published: Boolean = false) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit =
        with(dest) {
            writeInt(if (readyToPublish) 1 else 0)
            writeInt(if (published) 1 else 0)
        }

    class DetailInfoCreator : Parcelable.Creator<CreatedRecipeSharingDetailInfo> {
        /**
         * Reads the flags back in the order writeToParcel wrote them, readyToPublish first, so
         * changing either order swaps the flags; any nonzero Int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): CreatedRecipeSharingDetailInfo =
            CreatedRecipeSharingDetailInfo(parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<CreatedRecipeSharingDetailInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatedRecipeSharingDetailInfo> = DetailInfoCreator()
    }
}
