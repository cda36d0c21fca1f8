/*
 * Carries an item id and its CollectionSource across Android parcels. Equality covers both fields,
 * so two instances are equal when they name the same item in the same source.
 */
package app.collection.model

import android.os.Parcel
import android.os.Parcelable

class SelectedItemViewModel(
    val id: String,
    val listType: CollectionSource
) : Parcelable {
    /**
     * Writes the id first and then the enum's name, so createFromParcel must read the two strings
     * in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(listType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectedItemViewModel> {
        /**
         * valueOf throws if the stored name is no longer a CollectionSource constant.
         */
        override fun createFromParcel(parcel: Parcel): SelectedItemViewModel {
            return SelectedItemViewModel(
                parcel.readString()!!,
                CollectionSource.valueOf(
                    parcel.readString()!!
                )
            )
        }

        override fun newArray(size: Int): Array<SelectedItemViewModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "SelectedItemViewModel(id=$id, listType=$listType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedItemViewModel) return false

        if (id != other.id) return false
        if (listType != other.listType) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over exactly the fields that equals compares,
        // which keeps hashCode consistent with equals.
        var result = id.hashCode()
        result = 31 * result + listType.hashCode()
        return result
    }
}
