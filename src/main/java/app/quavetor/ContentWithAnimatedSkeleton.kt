/*
 * Shows a skeleton placeholder while loading, then fades the real content in; while loading, the
 * content is left out of composition once its fade-out ends.
 */
package app.quavetor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.extensions.conditional
import app.ui.extensions.skeleton

@Composable
fun ContentWithAnimatedSkeleton(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    width: Dp = 0.dp,
    height: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .conditional(isLoading) {
                // The skeleton takes its size from width and height, which default to 0.dp, and is
                // attached only while isLoading is true.
                skeleton(width, height)
            },
    ) {
        AnimatedVisibility(
            visible = !isLoading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { content() }
    }
}
