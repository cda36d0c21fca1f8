/*
 * Lists the create menu choices (new list, new recipe and recipe import), each passing icon and
 * title ids to RecipeActionType; none of them overrides the non-destructive default.
 */
package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.evromex.collection.DrawableRes as DrawableIds
import app.recipes2.RecipeActionType

enum class CreateItemAction(override val iconRes: Int, override val titleRes: Int, val isDestructive: Boolean = false) :
    RecipeActionType {
    CREATE_LIST(DrawableIds.createListIcon, CollectionMessage.createList),
    CREATE_RECIPE(DrawableIds.createRecipeIcon, CollectionMessage.createRecipe),
    IMPORT_RECIPE(DrawableIds.downloadIcon, CollectionMessage.importRecipe);

    fun icon(): Int = iconRes
    fun label(): Int = titleRes
}
