/*
 * Turns the home feed's state into what the teaser draws, then draws it. TeaserState.from takes
 * the carousel out of a loaded home state. TeaserSection then renders a progress bar, nothing, or
 * a padded column with one row per recommended recipe. The section keeps no state of its own. Each
 * row passes its recipe's id and title to the caller's callbacks, one for a click on the title and
 * one for the menu button.
 */
package teaser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.content.HomeState
import com.garrorio.evromex.R

/** What the teaser shows: the highlighted (carousel) stripe of the feed, a placeholder while loading, or nothing. */
sealed interface TeaserState {
    data object Loading : TeaserState
    data object Hidden : TeaserState
    data class Content(val carousel: HomeState.Content.Carousel) : TeaserState

    companion object {
        /**
         * Every HomeState that is neither Content nor Loading falls to the else branch and becomes
         * Hidden, so a new HomeState subtype is also hidden.
         */
        fun from(state: HomeState): TeaserState = when (state) {
            is HomeState.Content -> Content(state.carousel)
            HomeState.Loading -> Loading
            else -> Hidden
        }
    }
}

/** The highlighted stripe: its title and its recipes; a recipe opens on click, its menu from its button. */
@Composable
fun TeaserSection(
    state: TeaserState,
    onRecipeClick: (String, String) -> Unit,
    onContextMenu: (String, String) -> Unit,
) {
    when (state) {
        TeaserState.Loading -> LinearProgressIndicator(Modifier.padding(16.dp))
        // Hidden emits nothing, so the section takes up no space.
        TeaserState.Hidden -> Unit
        is TeaserState.Content -> Column(Modifier.padding(16.dp)) {
            Text(state.carousel.title, style = MaterialTheme.typography.titleMedium)
            // A carousel with no recommendations still shows its title, with no rows below it.
            state.carousel.recommendations.forEach { recipe ->
                Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets the title fill the row's width left over beside the icon
                    // button, so the whole title area is the click target.
                    Text(recipe.title, Modifier.weight(1f).clickable { onRecipeClick(recipe.id, recipe.title) })
                    IconButton({ onContextMenu(recipe.id, recipe.title) }) {
                        Icon(painterResource(R.drawable.ic_more), contentDescription = null)
                    }
                }
            }
        }
    }
}
