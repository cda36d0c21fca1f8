package recipe.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import theme.appColors
import com.garrorio.uicomponents.android.R
import app.recipe.rating.AggregatedRecipeRating

/**
 * Keeps composable lambdas as object fields, so each is created once and every caller gets the
 * same instance.
 */
object RecipeTileSingletons {
    /**
     * This lambda is built once when the object is first used, so passing it around does not
     * create a new lambda on each recomposition.
     */
    val iconLambda: @Composable () -> Unit = { IconContent.renderIcon() }
    
    private val titleLambda: @Composable () -> Unit = { TitleContent.renderTitle() }
    
    object IconContent {
        @Composable
        fun renderIcon() {
            val iconColor = MaterialTheme.appColors.content.icon
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it, and its tint comes from the current theme's icon colour.
            Icon(
                painter = painterResource(R.drawable.tile_icon),
                contentDescription = null,
                tint = iconColor
            )
        }
    }
    
    object TitleContent {
        @Composable
        fun renderTitle() {
            // Stacks two sample tiles that use the same fixed data, so the two layouts can be
            // compared one under the other.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The first tile leaves layoutWidth unset, so renderRecipeTile's default applies,
                // and it passes a null description.
                recipe.presentation.renderRecipeTile(
                    recipeId = "0",
                    title = "Title",
                    description = null,
                    rating = AggregatedRecipeRating(4.2f, 50),
                    onClick = null,
                    onFavoriteClick = null,
                    isFavorite = false
                )
            
                // The second tile asks for WIDE layout and passes an empty description instead of
                // null, while every other argument matches the first tile.
                recipe.presentation.renderRecipeTile(
                    recipeId = "0",
                    title = "Title",
                    description = "",
                    rating = AggregatedRecipeRating(4.2f, 50),
                    layoutWidth = LayoutWidth.WIDE,
                    onClick = null,
                    onFavoriteClick = null,
                    isFavorite = false
                )
            }
        }
    }
}
