/*
 * Shows an image through Coil with the raw string as the model, so it gets no crossfade or other
 * request options. It loops the preloader animation while loading and shows nothing if loading
 * fails.
 */
package app.quavetor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.resources.R
import coil.compose.SubcomposeAsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun showAsyncImageWithBlankError(
    model: String,
    modifier: Modifier = Modifier
) {
    // The composition is null until the raw resource is parsed, so the loading slot can briefly
    // draw nothing.
    val errorPainter by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.preloader))
    
    SubcomposeAsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        loading = {
            LottieAnimation(
                composition = errorPainter,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Fit
            )
        },
        error = {},
        contentScale = ContentScale.Fit
    )
}
