package usefulitems

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R
import recipe.presentation.unorderedList

/**
 * The recipe's useful items (utensils and the like) as a titled list.
 */
@Composable
fun UsefulItems(usefulItems: List<String>) {
    unorderedList(title = stringResource(R.string.useful_items_title), items = usefulItems)
}
