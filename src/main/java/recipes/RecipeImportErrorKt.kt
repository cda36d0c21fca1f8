/*
 * Maps a string to the RecipeImportError with that code, or to OTHER.
 */
package recipes

fun String.fromValue(): RecipeImportError = RecipeImportError.values().firstOrNull { this == it.code }
    ?: RecipeImportError.OTHER
