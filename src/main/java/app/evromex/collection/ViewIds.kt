package app.evromex.collection

import com.garrorio.evromex.R

/**
 * The view ids of the collection and my-recipes screens.
 */
object ViewIds {
    @JvmField val myRecipesTab = R.id.my_recipes_tab
}
