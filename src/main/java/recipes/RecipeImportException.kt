/*
 * Exception that carries a recipe import error and an optional numeric code.
 */
package recipes

class RecipeImportException(val recipeImportError: RecipeImportError, val code: Int? = null) : Exception()
