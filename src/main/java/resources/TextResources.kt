/*
 * Gives the recipe screens their string resource ids under the names their code uses. The first
 * block keeps each resource's own name. From COOK_TODAY on, the fields map to recipe_-prefixed
 * resources, so their names no longer match.
 */
package resources

import com.garrorio.evromex.R

/**
 * The recipe screens' texts: messages after an action on a recipe, labels of the recipe details.
 */
object TextResources {
    /**
     * bookmarkAddedMessage and bookmarkRemovedMessage are the same ids as Strings.bookmarkAdded
     * and Strings.bookmarkRemoved, so changing one of those texts changes it on both kinds of
     * screen.
     */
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
    /**
     * COOK_TODAY is recipe_cook_today. Each camel-case field below drops the recipe_ prefix, for
     * example addNote is recipe_add_note.
     */
    val COOK_TODAY = R.string.recipe_cook_today
    /**
     * The upper-case names do not match the resources. This one is recipe_value_template,
     * LESS_THAN_REPLACE_ME_UNIT_SUFFIX is recipe_range_template, and HOUR_PLURAL is a plain
     * R.string template (recipe_hours_template), not a plurals resource.
     */
    val GREATER_THAN_REPLACE_ME_UNIT_SUFFIX = R.string.recipe_value_template
    val HOUR_PLURAL = R.string.recipe_hours_template
    val LESS_THAN_REPLACE_ME_UNIT_SUFFIX = R.string.recipe_range_template
    val MINUTE_SUFFIX = R.string.recipe_minutes_template
    val RECIPE_DIVIDER = R.string.recipe_divider
    val SERVING_UNIT_DEFAULT = R.string.recipe_serving_unit_default
    val addNote = R.string.recipe_add_note
    val alternativeIngredientFormat = R.string.recipe_alternative_ingredient_format
    val cancel = R.string.recipe_cancel
    val clearNotesButton = R.string.recipe_clear_notes
    val deleteNoteConfirm = R.string.recipe_delete_note_confirm
    val deleteNoteDescription = R.string.recipe_delete_note_description
    val deleteNoteDismiss = R.string.recipe_delete_note_dismiss
    val editNotesButton = R.string.recipe_edit_notes
    val ingredientsTitle = R.string.recipe_ingredients_title
    val mightLikeLabel = R.string.recipe_might_like
    val noteAddFailed = R.string.recipe_note_add_failed
    val noteAdded = R.string.recipe_note_added
    val noteUpdateFailed = R.string.recipe_note_update_failed
    val noteUpdated = R.string.recipe_note_updated
    val tagsTitle = R.string.recipe_tags_title
    val tipsTitle = R.string.recipe_tips_title
    val alsoFeaturedIn = R.string.recipe_also_featured_in
    val devicesAndAccessoriesTitle = R.string.recipe_devices_and_accessories_title
    val devicesAndAccessoriesDescription = R.string.recipe_devices_and_accessories_description
    val required = R.string.recipe_required
    val additionallyRequired = R.string.recipe_additionally_required
    val compatible = R.string.recipe_compatible
    val moreInformation = R.string.recipe_more_information
    /**
     * recipeLimitReached is recipe_limit_reached, which keeps the pattern of dropping the recipe_
     * prefix.
     */
    val recipeLimitReached = R.string.recipe_limit_reached
}
