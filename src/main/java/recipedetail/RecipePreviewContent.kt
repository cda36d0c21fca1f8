package recipedetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

/**
 * Shown in place of the steps and the other full sections while a recipe is only a preview (the
 * user's subscription does not give the whole recipe).
 */
@Composable
fun RecipePreviewContent() {
    Text(
        text = stringResource(R.string.recipe_preview_message),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    )
}
