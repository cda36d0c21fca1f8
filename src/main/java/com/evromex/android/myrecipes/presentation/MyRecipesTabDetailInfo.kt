/*
 * A parcelable holder for tab detail state, with an optional collection reference.
 */
package com.evromex.android.myrecipes.presentation

import android.os.Parcelable
import com.evromex.android.myrecipes.presentation.collection.CollectionDetailInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyRecipesTabDetailInfo(
    val collectionInfo: CollectionDetailInfo? = null,
) : Parcelable
