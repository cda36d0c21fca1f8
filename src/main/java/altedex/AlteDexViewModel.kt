package altedex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One device or accessory a recipe needs, as the detail screen shows it: a bundled image
 * (imageResId) or one loaded from imageUrl, with its title and the text read out for it.
 */
@Parcelize
data class AlteDexViewModel(
    val name: String,
    val title: String,
    val imageUrl: String? = null,
    val imageResId: Int? = null,
    val contentDescription: String,
    val isSelected: Boolean,
) : Parcelable
