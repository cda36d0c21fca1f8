/*
 * Carries a link identifier and a tracking-switch flag between Android components as a
 * hand-written Parcelable.
 */
package app.webview

data class DataProtectionDetailInfo(
    val linkIdentifier: String,
    val showTrackingPreferenceSwitch: Boolean
) : android.os.Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(linkIdentifier)
        // The boolean is written as 1 or 0 after the string. createFromParcel reads the fields in
        // that same order and treats any nonzero int as true.
        dest.writeInt(if (showTrackingPreferenceSwitch) 1 else 0)
    }

    companion object CREATOR : android.os.Parcelable.Creator<DataProtectionDetailInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): DataProtectionDetailInfo {
            return DataProtectionDetailInfo(
                linkIdentifier = parcel.readString()!!,
                showTrackingPreferenceSwitch = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DataProtectionDetailInfo?> = arrayOfNulls(size)
    }
}
