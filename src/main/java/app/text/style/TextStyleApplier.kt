package app.text.style

import L0.Size

import M0.Color

import android.graphics.Paint
import android.graphics.Typeface

import k1.SpanStyle

import p1.FontFamily
import p1.FontStyle
import p1.FontSynthesis
import p1.FontWeight

import r1.LocaleList

import s1.AndroidTextPaint

import v1.BaselineShift
import v1.TextGeometricTransform
import v1.TextMotion

import w1.Density
import w1.TextUnit
import w1.TextUnitType

/**
 * Applies the attributes of a [SpanStyle] to an [AndroidTextPaint].
 */
object TextStyleApplier {

    /**
     * Ensures a value is non-zero: zero is replaced with Float.MIN_VALUE, other values pass through.
     */
    @JvmStatic
    fun ensureNonZero(value: Float): Float = if (value == 0f) Float.MIN_VALUE else value

    /**
     * Apply a SpanStyle to an AndroidTextPaint, mutating it in place.
     * Returns a delta SpanStyle for the properties that are not written to the paint.
     *
     * @param paint Target for style application
     * @param style Style to apply
     * @param typefaceResolver Function to resolve typeface from style attributes
     * @param density Density for sp-to-px conversion
     * @param applyDelta Whether a non-zero sp letter spacing is also carried in the delta style
     * @return Delta SpanStyle if leftover letter spacing, background or baseline shift exist, else null
     */
    @JvmStatic
    fun applyTextStyle(
        paint: AndroidTextPaint,
        style: SpanStyle,
        typefaceResolver: (family: FontFamily?, weight: FontWeight, fontStyle: FontStyle, synthesis: FontSynthesis) -> Typeface?,
        density: Density,
        applyDelta: Boolean,
    ): SpanStyle? {
        // 1. Font size: sp is converted to px, em scales the current size
        when (style.fontSize.type) {
            // Sp is converted to px with the density; em multiplies the current size (1.5em on
            // 16px gives 24px). Any other unit leaves the size untouched.
            TextUnitType.Sp -> paint.textSize = with(density) { style.fontSize.toPx() }
            TextUnitType.Em -> paint.textSize *= style.fontSize.value
        }

        // 2. Font attributes
        if (hasFontAttributes(style)) {
            val wantFamily = style.fontFamily
            // Missing weight and style fall back to Normal, and missing synthesis to All, so the
            // resolver always gets non-null values for them.
            val wantWeight = style.fontWeight ?: FontWeight.Normal
            val wantStyle = style.fontStyle ?: FontStyle.Normal
            val wantSynthesis = style.fontSynthesis ?: FontSynthesis.All

            val typeface = typefaceResolver(
                wantFamily,
                wantWeight,
                wantStyle,
                wantSynthesis
            )
            // Whatever the resolver returns is assigned, including null, which Android treats as
            // clearing the typeface.
            paint.typeface = typeface
        }

        // 3. Text locales, unless they are the current ones
        val localeList = style.localeList
        // A locale list equal to the current one is skipped, so the paint keeps its existing
        // locales.
        if (localeList != null && localeList != LocaleList.current) {
            LocaleListHelperMethods.setTextLocales(paint, localeList)
        }

        // 4. Font feature settings
        if (style.fontFeatureSettings != null && style.fontFeatureSettings != "") {
            // Null and empty settings are both skipped, so an empty string never clears the
            // existing settings.
            paint.fontFeatureSettings = style.fontFeatureSettings
        }

        // 5. Horizontal scale and skew
        val geometricTransform = style.textGeometricTransform
        if (geometricTransform != null && geometricTransform != TextGeometricTransform.None) {
            // Scale multiplies and skew adds to what the paint already has: scaleX 2 on an
            // existing 0.5 gives 1.0.
            paint.textScaleX *= geometricTransform.scaleX
            paint.textSkewX += geometricTransform.skewX
        }

        // 6. Color / brush / shadow / decoration / draw style
        paint.setColor(style.color)
        // No shape size is known here, so Size.Unspecified is passed for the brush.
        paint.setBrush(style.brush, Size.Unspecified, style.alpha)
        paint.setShadow(style.shadow)
        paint.setTextDecoration(style.textDecoration)
        paint.setDrawStyle(style.drawStyle)

        // 7. Letter spacing: sp relative to the scaled font size, em as is
        if (style.letterSpacing.type == TextUnitType.Sp && style.letterSpacing.value != 0f) {
            // This must run after the size and scale steps. Paint letter spacing is in em of the
            // scaled size: 2px over 20px × 1.0 gives 0.1.
            val fontSize = paint.textSize * paint.textScaleX
            val letterSpacingPx = with(density) { style.letterSpacing.toPx() }
            // With a zero effective size, the letter spacing is left unchanged rather than divided
            // by zero.
            if (fontSize != 0f) {
                paint.letterSpacing = letterSpacingPx / fontSize
            }
        } else if (style.letterSpacing.type == TextUnitType.Em) {
            // Em is already relative to the font size, so it is written directly.
            paint.letterSpacing = style.letterSpacing.value
        }

        // 8. Return delta style for leftover letter spacing, background and baseline shift
        return createDeltaStyle(
            letterSpacingRaw = style.letterSpacing,
            applyDelta = applyDelta,
            background = style.background,
            baselineShift = style.baselineShift
        )
    }

    /**
     * Creates a delta SpanStyle from leftover properties for separate application.
     * Returns a SpanStyle with only properties that have non-default values, or null if none exist.
     *
     * Carries sp letter spacing (only when applyDelta is set), a visible background and a baseline shift.
     */
    private fun createDeltaStyle(
        letterSpacingRaw: TextUnit,
        applyDelta: Boolean,
        background: Color,
        baselineShift: BaselineShift?
    ): SpanStyle? {
        // Sp spacing is carried in the delta only when applyDelta is set, even though it was also
        // written to the paint above.
        val hasLetterSpacing = applyDelta && letterSpacingRaw.type == TextUnitType.Sp && letterSpacingRaw.value != 0f
        // Unspecified and Transparent backgrounds draw nothing, so they are not carried.
        val hasBackground = background != Color.Unspecified && background != Color.Transparent
        val hasBaselineShift = baselineShift != null && baselineShift != BaselineShift.None

        // Null means the paint alone fully represents the style.
        if (!hasLetterSpacing && !hasBackground && !hasBaselineShift) return null

        return SpanStyle(
            letterSpacing = if (hasLetterSpacing) letterSpacingRaw else TextUnit.Unspecified,
            background = if (hasBackground) background else Color.Unspecified,
            baselineShift = if (hasBaselineShift) baselineShift else null
            // All other properties remain default/null for delta application
        )
    }

    /**
     * Apply text motion (subpixel positioning, linearity and hinting) to paint.
     */
    @JvmStatic
    fun applyHinting(paint: AndroidTextPaint, textDecoration: TextMotion?) {
        // Null is treated as Static.
        val td = textDecoration ?: TextMotion.Static
        paint.setFlags(
            if (td.subpixelTextPositioning) {
                // The subpixel flag is set or cleared explicitly, so a previous value never
                // carries over.
                paint.flags or Paint.SUBPIXEL_TEXT_FLAG
            } else {
                paint.flags and Paint.SUBPIXEL_TEXT_FLAG.inv()
            }
        )
        when (td.linearity) {
            TextMotion.Linearity.Linear -> {
                // Linear text is laid out unhinted.
                paint.setFlags(paint.flags or Paint.LINEAR_TEXT_FLAG)
                paint.hinting = Paint.HINTING_OFF
            }

            // Flags are left as they are; only hinting changes.
            TextMotion.Linearity.FontHinting -> {
                paint.flags
                paint.hinting = Paint.HINTING_ON
            }

            TextMotion.Linearity.None -> {
                paint.flags
                paint.hinting = Paint.HINTING_OFF
            }

            else -> {
                paint.flags
            }
        }
    }

    /**
     * Check if style has any font attributes that warrant typeface resolution.
     */
    @JvmStatic
    fun hasFontAttributes(style: SpanStyle): Boolean {
        // A fontSynthesis on its own does not trigger typeface resolution.
        return style.fontFamily != null ||
            style.fontStyle != null ||
            style.fontWeight != null
    }
}
