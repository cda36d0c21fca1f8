/*
 * Immutable row model for one serving-size variant, with hand-written value equality, hash and
 * text form over all three fields; this equality is what the adapter's diff compares. It travels
 * in a Parcel as two strings followed by an int, 1 for selected and 0 otherwise, and the creator
 * reads them back in that same order.
 */
package servingsize

import android.os.Parcel
import android.os.Parcelable

class ServingSizeVariantViewModel(
    val recipeId: String,
    val servingSize: String,
    val isSelected: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ServingSizeVariantCreator()

        fun empty() = ServingSizeVariantViewModel("", "", false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServingSizeVariantViewModel) return false

        if (recipeId != other.recipeId) return false
        if (servingSize != other.servingSize) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recipeId.hashCode()
        result = 31 * result + servingSize.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServingSizeVariantViewModel(recipeId=$recipeId, servingSize=$servingSize, isSelected=$isSelected)"
    }

    class ServingSizeVariantCreator : Parcelable.Creator<ServingSizeVariantViewModel> {
        /**
         * Reads must follow the order used in writeToParcel; the !! throws if a string slot holds
         * null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ServingSizeVariantViewModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<ServingSizeVariantViewModel>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeId)
        dest.writeString(servingSize)
        dest.writeInt(if (isSelected) 1 else 0)
    }
}
