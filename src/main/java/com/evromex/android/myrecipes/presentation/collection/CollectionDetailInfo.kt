/*
 * A parcelable pair that identifies a collection and its list type.
 */
package com.evromex.android.myrecipes.presentation.collection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionDetailInfo(
    val id: String,
    val listType: String,
) : Parcelable
