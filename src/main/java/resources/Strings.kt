package resources

import com.garrorio.evromex.R

/** Texts of the Compose screens' messages. */
object Strings {
    val bookmarkAdded = R.string.bookmarkAddedMessage
    val bookmarkRemoved = R.string.bookmarkRemovedMessage
    val bookmarkAddFailed = R.string.bookmarkAddFailed
    val bookmarkRemoveFailed = R.string.bookmarkRemoveFailed
    val evromex_cr_recipe_details_url_template = R.string.evromex_cr_recipe_details_url_template
}
