/*
 * Holds an email address with an optional subject and body, and writes the three strings to a
 * Parcel in order; createFromParcel reads them back in that same order.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import annotations.DataModelAnnotation

@DataModelAnnotation
data class MailToDetailInfo(
    val email: String,
    val subject: String? = null,
    val body: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(email)
        // Subject and body may be null; writeString stores null and readString returns it as null,
        // so only email is asserted non-null on read.
        dest.writeString(subject)
        dest.writeString(body)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MailToDetailInfo> {
            override fun createFromParcel(parcel: Parcel): MailToDetailInfo =
                MailToDetailInfo(
                    email = parcel.readString()!!,
                    subject = parcel.readString(),
                    body = parcel.readString()
                )

            override fun newArray(size: Int): Array<MailToDetailInfo?> =
                arrayOfNulls(size)
        }
    }
}
