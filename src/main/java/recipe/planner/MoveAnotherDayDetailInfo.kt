/*
 * A Parcelable value that carries a planned recipe's time, id, title and source between screens.
 * writeToParcel and CREATOR must keep the same field order.
 */
package recipe.planner

import android.os.Parcel
import android.os.Parcelable

data class MoveAnotherDayDetailInfo(
    val time: Long,
    val recipeId: String,
    val recipeTitle: String?,
    val recipeSource: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
        dest.writeString(recipeId)
        dest.writeString(recipeTitle)
        dest.writeString(recipeSource)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoveAnotherDayDetailInfo> = object : Parcelable.Creator<MoveAnotherDayDetailInfo> {
            // Reads follow the write order exactly. recipeId is asserted non-null, so a parcel
            // whose id is null throws here.
            override fun createFromParcel(parcel: Parcel) = MoveAnotherDayDetailInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<MoveAnotherDayDetailInfo>(size)
        }
    }
}
