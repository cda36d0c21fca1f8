/*
 * Carries a collection title and a list of recipe ids across an Android Parcel, writing both
 * fields in a fixed order that the CREATOR reads back to rebuild an equal instance.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import annotations.DataModelAnnotation

@DataModelAnnotation
data class CollectionImportDetailInfo(
    val collectionTitle: String,
    val recipeIds: List<String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(collectionTitle)
        dest.writeStringList(recipeIds)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectionImportDetailInfo> {
            // Reads the fields in the order writeToParcel wrote them; the non-null assertions
            // throw if the parcel holds a null title or list, since both properties are
            // non-nullable.
            override fun createFromParcel(parcel: Parcel): CollectionImportDetailInfo =
                CollectionImportDetailInfo(
                    collectionTitle = parcel.readString()!!,
                    recipeIds = parcel.createStringArrayList()!!,
                )

            override fun newArray(size: Int): Array<CollectionImportDetailInfo?> =
                arrayOfNulls(size)
        }
    }
}
