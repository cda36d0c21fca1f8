/*
 * Carries a code-grant web URL and its environment between Android components as a Parcelable.
 * writeToParcel writes the URL and then the environment, and the private constructor must read
 * them in that same order. CREATOR is exposed as a static field through @JvmField so Android can
 * find it when unparcelling.
 */
package app.config

import android.os.Parcel
import android.os.Parcelable

data class CodeGrantWebDetailInfo(
    val codeGrantWebUrl: String,
    val environment: String,
) : Parcelable {

    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(codeGrantWebUrl)
        dest.writeString(environment)
    }

    class CodeGrantWebDetailInfoCreator : Parcelable.Creator<CodeGrantWebDetailInfo> {

        override fun createFromParcel(parcel: Parcel): CodeGrantWebDetailInfo {
            return CodeGrantWebDetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<CodeGrantWebDetailInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CodeGrantWebDetailInfo> = CodeGrantWebDetailInfoCreator()
    }
}
