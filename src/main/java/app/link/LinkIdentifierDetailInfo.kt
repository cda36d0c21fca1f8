/*
 * Carries a link identifier and its parameter map through an Android Parcel. writeToParcel writes
 * the identifier, the entry count, then each key and value. CREATOR reads them back in that same
 * order, so both sides must change together. Equality and hashing cover both fields.
 */
package app.link

import android.os.Parcel
import android.os.Parcelable

class LinkIdentifierDetailInfo(
    val identifier: String,
    parameters: Map<String, Any?>
) : Parcelable {

    var parameters = parameters
        private set

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        // The count comes first so createFromParcel knows how many key/value pairs to read.
        dest.writeInt(parameters.size)

        parameters.forEach { (k, v) ->
            dest.writeString(k)
            // writeValue throws for value types Parcel cannot write, so parameters may hold only
            // such types.
            dest.writeValue(v)
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is LinkIdentifierDetailInfo &&
                identifier == other.identifier &&
                parameters == other.parameters)
    }

    override fun hashCode(): Int {
        return (identifier.hashCode() * 31) + parameters.hashCode()
    }

    override fun toString(): String {
        return "LinkIdentifierDetailInfo(identifier=$identifier, parameters=$parameters)"
    }

    companion object CREATOR : Parcelable.Creator<LinkIdentifierDetailInfo> {
        override fun createFromParcel(parcel: Parcel): LinkIdentifierDetailInfo {
            return LinkIdentifierDetailInfo(
                identifier = parcel.readString()!!,
                parameters = buildMap {
                    repeat(parcel.readInt()) {
                        put(
                            key = parcel.readString()!!,
                            value = parcel.readValue(LinkIdentifierDetailInfo::class.java.classLoader)
                        )
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LinkIdentifierDetailInfo?> = arrayOfNulls(size)
    }
}
