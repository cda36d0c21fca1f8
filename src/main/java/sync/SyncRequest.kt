/*
 * A Parcelable sync request carrying an enabled flag and scope names; parse accepts either a
 * SyncRequest or a boolean-style payload.
 */
package sync

import android.os.Parcel
import android.os.Parcelable
import app.di4.getActionDataAsBoolean

class SyncRequest(
    val enabled: Boolean,
    val syncScopes: List<String> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match createFromParcel: the int flag first, then the string list.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeStringList(syncScopes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncRequest> = object : Parcelable.Creator<SyncRequest> {
            override fun createFromParcel(parcel: Parcel): SyncRequest {
                // Any non-zero value reads as enabled, and the list is asserted non-null.
                return SyncRequest(parcel.readInt() != 0, parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<SyncRequest?> {
                return arrayOfNulls(size)
            }
        }

        fun parse(actionData: Parcelable?): SyncRequest {
            (actionData as? SyncRequest)?.let { return it }
            // Any other payload becomes a request without scopes, whose flag comes from
            // getActionDataAsBoolean and is false when the payload is null or that call yields
            // null.
            return SyncRequest(actionData?.getActionDataAsBoolean() ?: false)
        }
    }
}
