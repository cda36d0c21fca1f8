/*
 * Draws a centred vertical block of image, headline, optional subline and optional button, in
 * three overloads that feed one another. The `ErrorState` overload turns resource ids into strings
 * and vectors and passes them to the icon overload. The icon overload wraps each value in a
 * composable slot and calls the slot overload, which lays the slots out in a `Column`. A subline
 * or button that is absent becomes a null slot, so neither it nor the spacer above it is drawn.
 */
package miterel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import typography.appTypography
import com.garrorio.uicomponents.android.Dimens
import com.garrorio.uicomponents.android.error.GenericErrorView
import fsb.ButtonVariant
import fsb.FSBText
import fsb.FieldState
import fsb.primaryButton

/**
 * Shows headline text centred in the theme's headline style.
 */
@Composable
private fun Headline(
    text: String,
) {
    FSBText(
        text = text,
        style = MaterialTheme.appTypography.headline,
        textAlign = TextAlign.Center,
    )
}

/**
 * Same as `Headline`, but uses the subline style for secondary text.
 */
@Composable
private fun Subline(
    text: String,
) {
    FSBText(
        text = text,
        style = MaterialTheme.appTypography.subline,
        textAlign = TextAlign.Center,
    )
}

/**
 * `icon` is a drawable resource id. It both supplies the painter and picks the image size, through
 * the dimension id that `GenericErrorView.imageSize` returns for it. The image has a null content
 * description, so accessibility services skip it.
 */
@Composable
fun MiteRel(
    icon: Int,
    headline: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    buttonText: String? = null,
    buttonIcon: ImageVector? = null,
    buttonVariant: ButtonVariant? = MiteRelDefaults.buttonVariant,
    fieldState: FieldState? = FieldState.Enabled,
    onButtonClick: () -> Unit = {},
    padding: PaddingValues = MiteRelDefaults.contentPadding,
) {
    MiteRel(
        image = {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = GenericErrorView.imageSize(icon)))
                    .testTag("image"),
            )
        },
        headline = {
            Headline(
                text = headline,
            )
        },
        modifier = modifier,
        subline = description?.let {
            {
                // The subline slot exists only when `description` is non-null, so a null
                // description drops both the text and its spacer.
                Subline(
                    text = description,
                )
            }
        },
        button = if (buttonText == null && buttonIcon == null) null else {
            {
                // The button slot is built when text, an icon or both are given. With an icon
                // alone, `orEmpty()` passes an empty string as the text.
                primaryButton(
                    variant = buttonVariant,
                    onClick = onButtonClick,
                    text = buttonText.orEmpty(),
                    icon = buttonIcon,
                    fieldState = fieldState,
                )
            }
        },
        padding = padding,
    )
}

/**
 * Resolves each resource id with `stringResource` or `vectorResource`. The optional ids that are
 * null stay null, so those parts are hidden.
 */
@Composable
fun MiteRel(
    miteRelUiState: ErrorState,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit = {},
    padding: PaddingValues = MiteRelDefaults.contentPadding,
) {
    MiteRel(
        icon = miteRelUiState.icon,
        headline = stringResource(id = miteRelUiState.headline),
        description = miteRelUiState.subline?.let { stringResource(id = it) },
        buttonText = miteRelUiState.buttonText?.let { stringResource(id = it) },
        buttonIcon = miteRelUiState.buttonIcon?.let { ImageVector.vectorResource(id = it) },
        buttonVariant = miteRelUiState.buttonVariant,
        fieldState = miteRelUiState.fieldState,
        onButtonClick = onButtonClick,
        modifier = modifier,
        padding = padding,
    )
}

/**
 * Each slot runs in `ColumnScope`, so callers can use column-only modifiers such as alignment.
 */
@Composable
fun MiteRel(
    image: @Composable ColumnScope.() -> Unit,
    headline: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    subline: @Composable (ColumnScope.() -> Unit)? = null,
    button: @Composable (ColumnScope.() -> Unit)? = null,
    padding: PaddingValues = MiteRelDefaults.contentPadding,
) {
    // Padding comes before `widthIn`, so the maximum width limits only the content inside the
    // padding. The whole block can therefore be as wide as `maxContentWidth` plus the horizontal
    // padding.
    Column(
        modifier = modifier
            .padding(padding)
            .widthIn(max = dimensionResource(id = Dimens.maxContentWidth)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        image()
        Spacer(modifier = Modifier.height(dimensionResource(id = Dimens.imageSpacing)))
        headline()
        // The spacer sits inside `let` so that gaps appear only before slots that exist. With no
        // subline and no button, only the image, one spacer and the headline are drawn.
        subline?.let {
            Spacer(modifier = Modifier.height(dimensionResource(id = Dimens.sublineSpacing)))
            subline()
        }
        // The button keeps its own spacing even when there is no subline, so it always sits
        // `buttonSpacing` below the text above it.
        button?.let {
            Spacer(modifier = Modifier.height(dimensionResource(id = Dimens.buttonSpacing)))
            button()
        }
    }
}
