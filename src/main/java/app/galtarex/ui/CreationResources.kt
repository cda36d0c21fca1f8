package app.galtarex.ui

import com.garrorio.evromex.R

/** The input field's hints, the submit buttons' labels and the validation message of the creation screens. */
object ErrorMessageRes {
    val inputHint = R.string.created_recipe_create_input_hint
    val buttonText = R.string.created_recipe_create_button
    val importRecipeInputHint = R.string.created_recipe_import_input_hint
    val importRecipeButtonText = R.string.created_recipe_import_button
    val validationError = R.string.created_recipe_import_validation_error
    val invalidRecipeLink = R.string.created_recipe_add_invalid_link

    // The created recipe's picture: the editor's button labels, its errors, and the addresses at
    // which the editor and sharing pages ask for a picture or report the recipe published.
    val ERROR_MESSAGE_IMAGE_CONFIRMATION_TEXT = R.string.created_recipe_picture_confirm_button
    val ERROR_MESSAGE_IMAGE_DEFAULT_TEXT = R.string.created_recipe_picture_save_button
    val IMAGE_UPLOAD_ERROR = R.string.created_recipe_picture_upload_error
    val GENERIC_ERROR = R.string.generic_error
    val imageRemovalError = R.string.created_recipe_picture_removal_error
    val PICTURE_PICK_ERROR = R.string.created_recipe_picture_pick_error
    val MATCH_PATTERN = R.string.created_recipe_edit_picture_regex
    val sharingUrlPattern = R.string.created_recipe_sharing_picture_regex
    val publishedUrlPattern = R.string.created_recipe_sharing_published_regex

    // The icon of the editor's remove-image entry.
    val removeImage = R.drawable.created_recipe_remove_image

    // The created-recipe detail: its share failure, the shared text, the addresses that open its
    // menus, and the launch flags of the sharing screen (none).
    val shareCreatedRecipeFailed = R.string.created_recipe_share_failed
    val SHARE_SUBJECT = R.string.created_recipe_share_subject
    val SHARE_TEXT = R.string.created_recipe_share_text
    val DETAIL_CONTEXT_MENU_ADD_REGEX = R.string.created_recipe_detail_menu_add_regex
    val DETAIL_CONTEXT_LEGACY_MENU_MORE_REGEX = R.string.created_recipe_detail_menu_legacy_more_regex
    val DETAIL_CONTEXT_MENU_MORE_REGEX = R.string.created_recipe_detail_menu_more_regex
    val createdRecipeSharing = 0
}

/** The height of the create screen's picture background. */
object InputResources {
    val imageAttachment = R.dimen.created_recipe_create_background_height
}

/** The heights of the import and import-error screens' picture backgrounds. */
object BackgroundResources {
    val importRecipeBackgroundHeight = R.dimen.created_recipe_import_background_height
    val import_error_background_height = R.dimen.created_recipe_import_error_background_height
}

/** The add-to-created-recipes screen's submit button label. */
object ButtonResources {
    val BUTTON_TEXT = R.string.created_recipe_add_button
}

/** The height of the add-to-created-recipes screen's picture background. */
object ErrorStateRes {
    val ERROR_STATE = R.dimen.created_recipe_add_background_height
}
