/*
 * Parcelable holder for what a serving-size error screen shows: an optional API error code and a
 * subscription error type that defaults to GENERIC_ERROR. Both enums travel through the parcel as
 * their names, and equals and hashCode compare both fields.
 */
package servingsize.error

import android.os.Parcel
import android.os.Parcelable
import app.data.config.ApiException
import app.subscription.error.SubscriptionErrorType

class ServingSizeErrorDetailInfo(
    val genericErrorType: ApiException.ErrorCode? = null,
    val upgradeConversionError: SubscriptionErrorType = SubscriptionErrorType.GENERIC_ERROR
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A 0 or 1 flag is written before the optional code so the reader knows whether a name
        // string follows; without it the next read would be misaligned.
        genericErrorType.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(it.name)
            }
        }
        writeString(upgradeConversionError.name)
    }

    companion object CREATOR : Parcelable.Creator<ServingSizeErrorDetailInfo> {
        override fun createFromParcel(parcel: Parcel): ServingSizeErrorDetailInfo {
            return ServingSizeErrorDetailInfo(
                parcel.let {
                    // The flag is read first: 0 gives null without consuming a string, and 1 reads
                    // the code name, so upgradeConversionError is always the last string read.
                    if (it.readInt() == 0) {
                        null
                    } else {
                        ApiException.ErrorCode.valueOf(it.readString()!!)
                    }
                },
                SubscriptionErrorType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ServingSizeErrorDetailInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "ServingSizeErrorDetailInfo(genericErrorType=$genericErrorType, upgradeConversionError=$upgradeConversionError)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServingSizeErrorDetailInfo) return false

        if (genericErrorType != other.genericErrorType) return false
        if (upgradeConversionError != other.upgradeConversionError) return false

        return true
    }

    override fun hashCode(): Int {
        // A null code contributes 0 before the 31-multiplier step.
        var result = genericErrorType?.hashCode() ?: 0
        result = 31 * result + upgradeConversionError.hashCode()
        return result
    }
}
