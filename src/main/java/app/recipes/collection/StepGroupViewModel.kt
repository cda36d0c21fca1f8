package app.recipes.collection

import com.garrorio.evromex.R

/**
 * The marks of a recipe row: customer recipes carry the created-recipes colour.
 */
object StepGroupViewModel {
    val mideVioColor: Int = R.color.collection_created_recipe_indicator
}
