/*
 * Draws one horizontal stripe of the feed in Compose. A title sits above a lazily composed row of
 * tiles, each showing the recipe's title and a more button. Tapping a tile passes the recipe's id
 * and title to onRecipeClick, and tapping its more button passes them to onContextMenu.
 */
package collection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.content.HomeState
import com.garrorio.evromex.R
import recipe.presentation.LayoutWidth

/**
 * One stripe of the feed as a titled row of recipe tiles, each as wide as the layout width. A
 * null stripe shows a loading bar while the feed loads, else nothing.
 */
@Composable
fun RecipeCollection(
    collection: HomeState.Content.Horizontal?,
    layoutWidth: LayoutWidth,
    onRecipeClick: (String, String) -> Unit,
    onContextMenu: (String, String) -> Unit,
    isLoading: Boolean,
) {
    // When the stripe is null and isLoading is false, nothing is drawn, so the stripe takes no
    // space.
    if (collection == null) {
        if (isLoading) LinearProgressIndicator(Modifier.padding(16.dp))
        return
    }
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(collection.title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleMedium)
        LazyRow {
            // Keying by recipe id keeps each tile's composed state with its recipe when the list
            // changes. Two recipes with the same id in one stripe make the LazyRow throw.
            items(collection.recommendations, key = { it.id }) { recipe ->
                Column(
                    Modifier
                        .width(layoutWidth.width.dp)
                        .padding(8.dp)
                        .clickable { onRecipeClick(recipe.id, recipe.title) },
                ) {
                    Text(recipe.title)
                    // The icon button takes its own tap, so opening the context menu does not also
                    // fire the tile's click.
                    IconButton({ onContextMenu(recipe.id, recipe.title) }) {
                        Icon(painterResource(R.drawable.ic_more), contentDescription = null)
                    }
                }
            }
        }
    }
}
