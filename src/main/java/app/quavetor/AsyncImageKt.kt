/*
 * Loads a remote or string-addressed image with Coil and fills the loading and error states with
 * Compose content. showAsyncImage builds the request with a 300 ms crossfade, shows a looping
 * Lottie preloader while loading and shows a rounded placeholder box on failure. Callers can
 * replace either state. showCircleLoadingAnimation reuses the default loader clipped to a circle.
 */
package app.quavetor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import theme.appColors
import app.resources.R
import dimensions.CornerRadius
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun showAsyncImage(
    model: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    errorContent: (@Composable () -> Unit)? = { showDefaultErrorImage() },
    loadingContent: @Composable (LottieComposition?) -> Unit = { painter -> showDefaultLoadingAnimation(painter) }
) {
    // Remembered once at this level so every loading recomposition reuses the same composition; it
    // stays null until the raw resource is parsed, which is why loadingContent takes a nullable
    // value.
    val errorPainter by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.preloader))
    
    // The loading and error lambdas are composed as the image's content only while the request is
    // in that state.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(model)
            .crossfade(300)
            .build(),
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { loadingContent(errorPainter) },
        error = { errorContent?.invoke() },
        contentScale = contentScale
    )
}

@Composable
private fun showDefaultErrorImage() {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(CornerRadius.standard))
            .background(MaterialTheme.appColors.palette.errorImageBackground)
    )
}

@Composable
private fun showDefaultLoadingAnimation(
    painter: LottieComposition?,
    modifier: Modifier = Modifier
) {
    // ContentScale.Inside only shrinks the animation to fit and never enlarges it.
    LottieAnimation(
        composition = painter,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Inside
    )
}

@Composable
fun showCircleLoadingAnimation(
    painter: LottieComposition?,
    modifier: Modifier = Modifier
) {
    // The circle clip is added after the caller's modifier, so it applies within whatever size and
    // padding the caller set.
    showDefaultLoadingAnimation(
        painter = painter,
        modifier = modifier.clip(CircleShape)
    )
}
