package resources

import com.garrorio.evromex.R

/**
 * The recipe screens' texts: messages after an action on a recipe, labels of the recipe details.
 */
object TextResources {
    val bookmarkAddedMessage = R.string.bookmarkAddedMessage
    val bookmarkRemovedMessage = R.string.bookmarkRemovedMessage
    val addBookmarkMessage = R.string.addBookmarkMessage
    val removeBookmarkMessage = R.string.removeBookmarkMessage
    val ratingUploadedMessage = R.string.ratingUploadedMessage
    val ratingUploadFailedMessage = R.string.ratingUploadFailedMessage
    val noteDeletedMessage = R.string.noteDeletedMessage
    val noteDeleteFailedMessage = R.string.noteDeleteFailedMessage
    val notesPlaceholder = R.string.notesPlaceholder
    val difficultyEasy = R.string.difficultyEasy
    val difficultyMedium = R.string.difficultyMedium
    val difficultyAdvanced = R.string.difficultyAdvanced
    val sensorDeviceName = R.string.sensorDeviceName
    val originCountryTitle = R.string.originCountryTitle
}
