package app.quavetor

import C3.b_2
import C3.x_2
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import b1.h_2

/**
 * Holds composable lambdas as single shared instances, so they are not reallocated on each
 * composition.
 */
internal object ComposableSingletons {

    // Error content for SubcomposeAsyncImage: shows a placeholder drawable instead of the failed image.
    val blankErrorImage: @Composable x_2.(b_2.b_3.b_4) -> Unit = {
        Image(
            painter = painterResource(DrawableIds.errorPlaceholder),
            contentDescription = null,
            contentScale = h_2.a.e()
        )
    }
}
