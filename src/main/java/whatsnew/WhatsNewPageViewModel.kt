/*
 * Holds one page's display data as resource IDs; the adapter reads zero in image, animation,
 * illustration or background as not set.
 */
package whatsnew

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

data class WhatsNewPageViewModel(
    val image: Int,
    @StringRes val title: Int,
    @StringRes val text: Int,
    @DrawableRes val backgroundColor: Int,
    @RawRes val animation: Int,
    @DrawableRes val illustration: Int,
    val id: Int,
    val featureToggleName: String
) {
}
