package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.collection.resources.DrawableIds
import app.recipes2.RecipeActionType

/**
 * IMPORT_RECIPE reuses the download icon. None of these actions is marked destructive.
 */
enum class CreateItemAction(private val iconRes: Int, private val labelRes: Int, override val isDestructive: Boolean = false) :
    RecipeActionType {
    CREATE_LIST(DrawableIds.createListIcon, CollectionMessage.createList),
    CREATE_RECIPE(DrawableIds.createRecipeIcon, CollectionMessage.createRecipe),
    IMPORT_RECIPE(DrawableIds.downloadIcon, CollectionMessage.importRecipe);

    override fun icon(): Int = iconRes
    override fun label(): Int = labelRes
}
