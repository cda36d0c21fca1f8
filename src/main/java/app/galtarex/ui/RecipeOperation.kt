package app.galtarex.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * What the creation screen's input allows: a name of limited or unlimited length, an address
 * checked by a validator (Disabled), no input needed (Hidden), or none at all (Unset, the error
 * screens).
 */
sealed class RecipeOperation : Parcelable {
    object Limited : RecipeOperation()
    object Unlimited : RecipeOperation()
    object Disabled : RecipeOperation()
    object Hidden : RecipeOperation()
    object Unset : RecipeOperation()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(javaClass.simpleName)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeOperation> {
            override fun createFromParcel(parcel: Parcel): RecipeOperation {
                val name = parcel.readString()
                return listOf(Limited, Unlimited, Disabled, Hidden, Unset).first { it.javaClass.simpleName == name }
            }

            override fun newArray(size: Int): Array<RecipeOperation?> = arrayOfNulls(size)
        }
    }
}
