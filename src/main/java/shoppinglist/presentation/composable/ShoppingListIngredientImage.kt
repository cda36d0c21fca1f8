/*
 * Shows an ingredient picture loaded by Coil at a fixed token size. While the request runs, and
 * again if it fails, it shows the same circular placeholder icon. Both the loading slot and the
 * error slot of SubcomposeAsyncImage compose the private FallbackImage.
 */
package shoppinglist.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import coil.compose.SubcomposeAsyncImage
import com.garrorio.evromex.R
import theme.colors
import tokens.DimensionTokens
import tokens.SizeTokens
import tokens.SpaceTokens

@Composable
fun ShoppingListIngredientImage(imageUrl: String?) {
    // The size modifier fixes the box where the loaded image or either slot is drawn, so the
    // placeholder shares the image's footprint.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier.size(SizeTokens.ingredientImage),
        loading = { FallbackImage() },
        error = {
            FallbackImage()
        }
    )
}

@Composable
private fun FallbackImage(modifier: Modifier = Modifier) {
        // Padding is applied before clip and background, so the neutral circle is inset by
        // imagePadding instead of filling the slot. fillMaxWidth then takes the width that
        // remains.
        Box(
            modifier = modifier
                .padding(DimensionTokens.imagePadding)
                .fillMaxWidth()
                .clip(CircleShape)
                .background(
                    color = MaterialTheme.colors.background.neutral
                ),
            contentAlignment = Alignment.Center
        ) {

            Icon(
                painter = painterResource(R.drawable.ic_fallback_image),
                contentDescription = null,
                tint = MaterialTheme.colors.icon.neutral
            )
        }

}

/**
 * Wraps the placeholder in a centered box the size of an ingredient image, matching the async
 * image's footprint.
 */
private val ingredientImageLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(SizeTokens.ingredientImage),
        contentAlignment = Alignment.Center
    ) {
        FallbackImage()
    }
}
