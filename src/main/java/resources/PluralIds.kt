package resources

import com.garrorio.evromex.R

/** Quantity texts of the recipe detail screen's sections. */
object PluralIds {
    val recipesCount = R.plurals.recipe_collection_recipes_count
}
