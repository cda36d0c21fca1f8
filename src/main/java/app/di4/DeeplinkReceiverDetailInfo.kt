/*
 * Carries a deep link, an optional follow-up action, a token-validity flag and an optional
 * fallback link between Android components as a Parcelable. The parcel layout is positional: the
 * deep link string, a 0/1 presence marker followed by the follow-up action, the flag as an int,
 * then the fallback string. createFromParcel reads back in exactly that order, so any change must
 * be made to both sides together. Equality and the hash cover all four fields.
 */
package app.di4

import android.os.Parcel
import android.os.Parcelable
import app.details.FollowUpActionDetailInfo
import kotlinx.parcelize.parcelableCreator

class DeeplinkReceiverDetailInfo(val deepLink: String,
                                 val followUpAction: FollowUpActionDetailInfo? = null,
                                 val validToken: Boolean,
                                 val fallBackDeepLink: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deepLink);
        // The marker lets the reader tell an absent action from a present one. A 0 means null, and
        // nothing more is written for the action.
        followUpAction.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags);
            }
        };
        dest.writeInt(if (validToken) 1 else 0);
        dest.writeString(fallBackDeepLink);
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeeplinkReceiverDetailInfo) return false

        if (deepLink != other.deepLink) return false
        if (followUpAction != other.followUpAction) return false
        if (validToken != other.validToken) return false
        if (fallBackDeepLink != other.fallBackDeepLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deepLink.hashCode()
        result = 31 * result + (followUpAction?.hashCode() ?: 0)
        result = 31 * result + validToken.hashCode()
        result = 31 * result + (fallBackDeepLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeeplinkReceiverDetailInfo(deepLink=$deepLink, followUpAction=$followUpAction, validToken=$validToken, fallBackDeepLink=$fallBackDeepLink)"
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkReceiverDetailInfo?> {

        override fun createFromParcel(source: Parcel): DeeplinkReceiverDetailInfo {
            // Kotlin evaluates these arguments left to right, so the reads follow the same order
            // as the writes in writeToParcel.
            return DeeplinkReceiverDetailInfo(
                    source.readString()!!,
                    if (source.readInt() == 0) null else parcelableCreator<FollowUpActionDetailInfo>().createFromParcel(source),
                    source.readInt() != 0,
                    source.readString()
            );
        }

        override fun newArray(size: Int): Array<DeeplinkReceiverDetailInfo?> {
            return arrayOfNulls(size);
        }

    }
}
