/*
 * Carries the picture URI, the round-mask flag and an optional extra Parcelable for picture
 * editing. It writes them to a Parcel in a fixed order, and CREATOR reads them back in that same
 * order.
 */
package app.pictureedit

import android.os.Parcel
import android.os.Parcelable

data class PictureEditDetailInfo(
    val pictureUri: String,
    val useRoundEditMask: Boolean,
    val additionalInformation: Parcelable?,
) : Parcelable {
    override fun toString(): String {
        return "PictureEditDetailInfo(pictureUri=$pictureUri, useRoundEditMask=$useRoundEditMask, additionalInformation=$additionalInformation)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pictureUri)
        dest.writeInt(if (useRoundEditMask) 1 else 0)
        // The extra Parcelable may be null, and it is read back with this class's class loader.
        dest.writeParcelable(additionalInformation, flags)
    }

    companion object CREATOR : Parcelable.Creator<PictureEditDetailInfo> {
        override fun createFromParcel(parcel: Parcel): PictureEditDetailInfo {
            // Reads fields in the order writeToParcel wrote them: the boolean travels as 1 or 0,
            // and a null string here throws.
            return PictureEditDetailInfo(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable(PictureEditDetailInfo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PictureEditDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
