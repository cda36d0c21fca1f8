package recipe.presentation

import android.content.Context
import android.os.Parcelable
import app.tips.HintsViewModel
import kotlinx.parcelize.Parcelize
import resources.TextResources

/**
 * ViewModel for the Tips and Notes section of the recipe screen.
 * This unified model handles both hints and recipe notes in a single section.
 */
@Parcelize
data class TipsAndNotesViewModel(
    /** List of recipe hints/tips */
    val hintsViewModel: List<HintsViewModel>,

    /** Flag to indicate if the user has a full subscription */
    val isFullSubscription: Boolean,

    /** Flag to indicate if recipe notes feature is enabled */
    val isRecipeNotesEnabled: Boolean,

    /** User's notes for recipe */
    var notes: String? = null,

    /** flag to indicate if notes have been loaded */
    var notesLoaded: Boolean = false
) : Parcelable {

    /**
     * Gets the notes text to display, or the default text when there are no notes
     */
    fun getNotesText(context: Context): String {
        // A null and an empty note both show the placeholder.
        return if (!notes.isNullOrEmpty()) {
            notes ?: ""
        } else {
            context.getString(TextResources.notesPlaceholder)
        }
    }

    /**
     * True when the subscription is full and recipe notes are enabled
     */
    fun canEditNotes(): Boolean {
        // Editing needs both a full subscription and the notes feature. Either one alone is not
        // enough.
        return isFullSubscription && isRecipeNotesEnabled
    }

    /**
     * True when there are hints or recipe notes are enabled
     */
    fun hasHintsOrNotes(): Boolean {
        // With notes enabled the section is shown even when there are no hints, so an empty note
        // can still be added.
        return hintsViewModel.isNotEmpty() || isRecipeNotesEnabled
    }
}
