/*
 * Holds the details of one notification as a Parcelable value, so it can travel between Android
 * components. equals, hashCode and toString are written by hand over all five fields. Parceling
 * goes through writeToParcel and the CREATOR field, whose read order must mirror the write order.
 */
package app.notification.model

import android.os.Parcel
import android.os.Parcelable

class NotificationCenterDetailInfo(
    val id: String,
    val title: String?,
    val message: String?,
    val link: String?,
    val eventName: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable fields are compared with Kotlin's !=, so two null titles count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationCenterDetailInfo) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (link != other.link) return false
        if (eventName != other.eventName) return false

        return true
    }

    /**
     * Each field is folded in with a multiplier of 31, and a null field adds 0, which keeps the
     * result consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + eventName.hashCode()
        return result
    }

    override fun toString(): String =
        "NotificationCenterDetailInfo(id=$id, title=$title, message=$message, link=$link, eventName=$eventName)"

    /**
     * The write order here must match the read order in createFromParcel, or the fields come back
     * shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(link)
        dest.writeString(eventName)
    }

    class DetailInfoCreator : Parcelable.Creator<NotificationCenterDetailInfo?> {
        override fun createFromParcel(source: Parcel): NotificationCenterDetailInfo {
            // id and eventName are asserted non-null, so a parcel holding null in either slot
            // throws on read.
            val id = source.readString()!!
            val title = source.readString()
            val message = source.readString()
            val link = source.readString()
            val eventName = source.readString()!!

            return NotificationCenterDetailInfo(id, title, message, link, eventName)
        }

        /**
         * The array starts with every slot null, which is why the creator is typed with a nullable
         * element.
         */
        override fun newArray(size: Int): Array<NotificationCenterDetailInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationCenterDetailInfo?> =
            DetailInfoCreator()

    }
}
