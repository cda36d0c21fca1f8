/*
 * Parcelable record holding one collection's id, title, recipe count, market code and optional
 * image URL.
 */
package app.incollections

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InCollectionsViewModel(
    val id: String,
    val title: String,
    val recipesCount: Int,
    val market: String,
    val imageUrl: String?,
) : Parcelable
