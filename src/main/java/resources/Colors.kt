package resources

import com.garrorio.evromex.R

/** Colours of the shopping list's add-item sheet (AddAdditionalItemActionSheet). */
object Colors {
    val accent = R.color.add_item_accent
    val textDefault = R.color.add_item_text
}
