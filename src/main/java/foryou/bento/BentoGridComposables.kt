/*
 * Supplies composable lambdas for a placeholder bento grid. The screen content shows a loading
 * bento, and the grid section draws segment frames whose four cell slots are filled with
 * fixed-height loading cells. The footer, modifier and preview lambdas draw nothing. The text
 * lambda draws one section icon tinted from the theme palette.
 */
package foryou.bento

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import foryou.resources.Icons
import theme.appColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal val screenContentLambda: @Composable () -> Unit = { showLoadingBento() }

internal val footerLambda: @Composable () -> Unit = {}
/**
 * Small and tiny cells share 144.dp, and large and medium share 220.dp, so each frame shows only
 * two cell heights.
 */
internal val spacerSmallLambda: @Composable () -> Unit = { showLoadingBentoCell(144.dp) }

internal val spacerLargeLambda: @Composable () -> Unit = { showLoadingBentoCell(220.dp) }

internal val spacerMediumLambda: @Composable () -> Unit = { showLoadingBentoCell(220.dp) }

internal val spacerTinyLambda: @Composable () -> Unit = { showLoadingBentoCell(144.dp) }
internal val gridSectionLambda: @Composable (
    modifier: Modifier,
) -> Unit = { modifier ->
    repeat(2) {
        showBentoSegmentFrame(
            modifier = modifier,
            spacerSmall = spacerSmallLambda,
            spacerLarge = spacerLargeLambda,
            spacerMedium = spacerMediumLambda,
            spacerTiny = spacerTinyLambda,
        )
    }
}
internal val modifierLambda: @Composable (modifier: Modifier) -> Unit = {}
internal val previewLambda262: @Composable () -> Unit  = {}
internal val previewLambda263: @Composable () -> Unit  = {}
internal val previewLambda264: @Composable () -> Unit  = {}
internal val previewLambda265: @Composable () -> Unit  = {}

internal val textLambda: @Composable () -> Unit = {
    // The tint is read before the painter is resolved.
    val tint = MaterialTheme.appColors
        .palette
        .iconTint
    Icon(
        painter = painterResource(Icons.sectionIcon),
        contentDescription = null,
        tint = tint
    )
}
