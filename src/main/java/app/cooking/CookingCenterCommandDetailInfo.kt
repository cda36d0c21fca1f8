package app.cooking

import android.os.Parcel
import android.os.Parcelable

data class CookingCenterCommandDetailInfo(
    val deviceId: String,
    val welnoNorId: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: deviceId first, then
     * welnoNorId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceId)
        dest.writeString(welnoNorId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CookingCenterCommandDetailInfo> {
            // The !! relies on writeToParcel never writing null, since both properties are
            // non-null.
            override fun createFromParcel(parcel: Parcel) = CookingCenterCommandDetailInfo(
                parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CookingCenterCommandDetailInfo?> = arrayOfNulls(size)
        }
    }
}

/** The cooking center's command detail, under the name its screens use. */
typealias CookingCenterCommandDetail = CookingCenterCommandDetailInfo
