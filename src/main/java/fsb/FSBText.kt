/*
 * Renders Material text from either a literal string or a string resource, resolving font size and
 * line height before handing everything to Text. Each size comes from its own argument when
 * specified, else from the style, and is passed through adjustTextUnit unless useRawColor is true.
 * All other arguments go to Text unchanged, with the style supplied alongside them.
 */
package fsb

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.takeOrElse
import textunit.adjustTextUnit
import theme.fsbColors

/**
 * useRawColor affects only the two sizes here; color is always passed through exactly as given.
 */
@Composable
fun FSBText(
    modifier: Modifier = Modifier,
    text: String? = null,
    textRes: Int? =  null,
    style: TextStyle,
    color: Color = MaterialTheme.fsbColors.text.primary,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    useRawColor: Boolean = true,
) {
    // A resource id wins over text even when both are given; with neither, an empty string is
    // shown.
    val finalText = when {
        textRes != null -> stringResource(textRes)
        else -> text.orEmpty()
    }

    // Sizes come from the arguments, else from the text style, and are adjusted unless the raw values are requested
    val fontSizeToUse = if (useRawColor) fontSize.takeOrElse { style.fontSize }
    else adjustTextUnit(fontSize.takeOrElse { style.fontSize })
    // Same fallback as font size: for example, an unspecified lineHeight with a style line height
    // of 20.sp yields 20.sp, which is adjusted only when useRawColor is false.
    val lineHeightToUse = if (useRawColor) lineHeight.takeOrElse { style.lineHeight }
    else adjustTextUnit(lineHeight.takeOrElse { style.lineHeight })

    // Material Text merges explicit arguments over the style, so a specified fontSize or
    // lineHeight here overrides the style, while Unspecified or null ones leave the style's values
    // in effect.
    Text(
        text = finalText,
        modifier = modifier,
        color = color,
        fontSize = fontSizeToUse,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeightToUse,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style
    )
}
