/*
 * Wraps one SubscriptionErrorType so it can travel in a Parcel. Equality, hash and string form all
 * depend on that single value.
 */
package app.recipe3

import android.os.Parcel
import android.os.Parcelable
import app.subscription.error.SubscriptionErrorType

class CreatedRecipeEditDetailInfo(val upgradeConversionError: SubscriptionErrorType) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatedRecipeEditDetailInfo) return false

        return upgradeConversionError == other.upgradeConversionError
    }

    override fun hashCode(): Int {
        return upgradeConversionError.hashCode()
    }

    override fun toString(): String {
        return "CreatedRecipeEditDetailInfo(upgradeConversionError=$upgradeConversionError)"
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant's name is written, and createFromParcel restores it with valueOf, so
        // both sides need the same enum constants.
        parcel.writeString(upgradeConversionError.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatedRecipeEditDetailInfo> =
            object : Parcelable.Creator<CreatedRecipeEditDetailInfo> {
                override fun createFromParcel(parcel: Parcel) =
                    CreatedRecipeEditDetailInfo(SubscriptionErrorType.valueOf(parcel.readString()!!))

                override fun newArray(size: Int): Array<CreatedRecipeEditDetailInfo?> = arrayOfNulls(size)
            }
    }
}
