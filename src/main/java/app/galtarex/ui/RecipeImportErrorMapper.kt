/*
 * Maps a RecipeImportError to the view model of an import error screen. The nested enum pairs each
 * import error with title and message resources. The lookup takes the first entry whose error
 * matches and falls back to OTHER. The built model uses a fixed image, button text and background
 * height, with the counter off, errorState true and an Unset operation. "Read more" is shown only
 * for RECIPE_SOURCE_NOT_ALLOWED.
 */
package app.galtarex.ui

import androidx.annotation.StringRes
import recipes.RecipeImportError

class RecipeImportErrorMapper {

    // Falls back to OTHER when no entry matches the error.
    private fun findErrorType(recipeImportError: RecipeImportError) = RecipeImportErrorType.entries
        .firstOrNull { it.error == recipeImportError }
        ?: RecipeImportErrorType.OTHER

    /**
     * A null argument list becomes an empty list of subheadline format arguments. A list such as
     * ["5"] is passed through as given.
     */
    fun toImportError(recipeImportError: RecipeImportError, arguments: List<String>?) =
        findErrorType(recipeImportError).let { error ->
            MideVioCreationViewModel(
                imageResource = ActionResources.import_error_image,
                headlineResId = error.titleRes,
                subheadlineResId = error.messageRes,
                inputLayoutHint = null,
                buttonTextResource = RecipeResources.import_error_button,
                backgroundHeightResource = BackgroundResources.import_error_background_height,
                counterEnabled = false,
                errorState = true,
                operation = RecipeOperation.Unset,
                subheadlineFormatArgs = arguments ?: emptyList(),
                showReadMore = recipeImportError == RecipeImportError.RECIPE_SOURCE_NOT_ALLOWED,
            )
        }

    /**
     * Each RecipeImportError appears in one entry, so firstOrNull finds at most one match, but
     * resources may be shared between entries.
     */
    enum class RecipeImportErrorType(
        val error: RecipeImportError,
        @param:StringRes @field:StringRes val titleRes: Int,
        @param:StringRes @field:StringRes val messageRes: Int,
    ) {
        RECIPE_SOURCE_NOT_ALLOWED(
            RecipeImportError.RECIPE_SOURCE_NOT_ALLOWED,
            RecipeResources.import_error_source_not_allowed_title,
            RecipeResources.import_error_source_not_allowed_message,
        ),
        RECIPE_LIMIT_REACHED_FOR_UNSUBSCRIBED(
            RecipeImportError.RECIPE_LIMIT_REACHED_FOR_UNSUBSCRIBED,
            RecipeResources.import_error_limit_unsubscribed_title,
            RecipeResources.import_error_limit_unsubscribed_message,
        ),
        RECIPE_LIMIT_REACHED_FOR_SUBSCRIBED(
            RecipeImportError.RECIPE_LIMIT_REACHED_FOR_SUBSCRIBED,
            RecipeResources.import_error_limit_subscribed_title,
            RecipeResources.import_error_limit_subscribed_message,
        ),
        CANT_IMPORT_OTHER_CUSTOMERS_RECIPE(
            RecipeImportError.CANT_IMPORT_OTHER_CUSTOMERS_RECIPE,
            RecipeResources.import_error_other_customers_recipe_title,
            RecipeResources.import_error_other_customers_recipe_message,
        ),
        CANT_IMPORT_CUSTOMERS_DELETED_PUBLISHED_RECIPE(
            RecipeImportError.CANT_IMPORT_CUSTOMERS_DELETED_PUBLISHED_RECIPE,
            RecipeResources.import_error_unavailable_recipe_title,
            RecipeResources.import_error_unavailable_recipe_message,
        ),
        /**
         * This entry shares the unavailable-recipe title and message with the deleted published
         * case.
         */
        CANT_IMPORT_CUSTOMERS_UNPUBLISHED_RECIPE(
            RecipeImportError.CANT_IMPORT_CUSTOMERS_UNPUBLISHED_RECIPE,
            RecipeResources.import_error_unavailable_recipe_title,
            RecipeResources.import_error_unavailable_recipe_message,
        ),
        CANT_IMPORT_CUSTOMERS_OWN_PUBLIC_RECIPE(
            RecipeImportError.CANT_IMPORT_CUSTOMERS_OWN_PUBLIC_RECIPE,
            RecipeResources.import_error_own_public_recipe_title,
            RecipeResources.import_error_own_public_recipe_message
        ),
        /**
         * OTHER matches RecipeImportError.OTHER and is also the fallback for any unmatched error.
         */
        OTHER(
            RecipeImportError.OTHER,
            RecipeResources.import_error_other_title,
            RecipeResources.import_error_other_message,
        ),
    }
}
