package resources

import com.garrorio.evromex.R

/** The views of the shopping list's add-item sheet (AddAdditionalItemActionSheet). */
object Ids {
    val root = R.id.addItemRoot
    val itemEditText = R.id.itemEditText
    val itemEditTextForAnimation = R.id.itemEditTextForAnimation
    val addButton = R.id.addButton
}
