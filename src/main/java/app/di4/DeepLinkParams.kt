/*
 * Wraps one deep-link string so it can travel as a Parcelable, for example as an Intent extra.
 * writeToParcel and CREATOR must stay in step, since exactly one string is written and exactly one
 * string is read back. Equality and hashing depend on the content alone.
 */
package app.di4

import android.os.Parcel
import android.os.Parcelable

class DeepLinkParams(val content: String) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content);
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is DeepLinkParams) return false;

        if (content != other.content) return false;

        return true;
    }

    override fun hashCode(): Int {
        return content.hashCode();
    }

    override fun toString(): String {
        return "DeepLinkParams(content=$content)";
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkParams?> {

        override fun createFromParcel(source: Parcel): DeepLinkParams {
            // The !! throws if the parcel holds a null string at this position.
            return DeepLinkParams(source.readString()!!);
        }

        override fun newArray(size: Int): Array<DeepLinkParams?> {
            return arrayOfNulls(size);
        }

    }
}
