package resources

import com.garrorio.evromex.R

/** Texts of the Compose screens' messages. */
object Strings {
    val bookmarkAdded = R.string.bookmarkAddedMessage
    val bookmarkRemoved = R.string.bookmarkRemovedMessage
    val bookmarkAddFailed = R.string.bookmarkAddFailed
    val bookmarkRemoveFailed = R.string.bookmarkRemoveFailed
}
