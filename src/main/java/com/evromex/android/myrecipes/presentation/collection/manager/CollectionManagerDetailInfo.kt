/*
 * Parcelable intent payload: a non-null collectionId selects rename, otherwise creation with
 * optional recipeIds.
 */
package com.evromex.android.myrecipes.presentation.collection.manager

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionManagerDetailInfo(val recipeIds: List<String>? = null, val collectionId: String? = null, val title: String? = null) : Parcelable
