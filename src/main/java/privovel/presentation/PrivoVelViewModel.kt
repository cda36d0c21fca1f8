/*
 * Parcelable holder for one tile's fields; the image, time and rating fields may be null.
 */
package privovel.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrivoVelViewModel(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val totalTime: Int?,
    val rating: Float?,
    val numberOfRatings: Int?
) : Parcelable
