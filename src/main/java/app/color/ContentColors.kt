/*
 * Defines the immutable set of content colors that ColorsPalette carries in its content field,
 * each one a Compose Color imported under the alias t0_2.
 */
package app.color

import androidx.compose.ui.graphics.Color as t0_2

/**
 * Holds 36 named colors grouped by role: primary to tertiary, disabled levels, on-color and always
 * light or dark, error, warning, success, information, accent, and brand hues with lighter or
 * bolder variants. As a data class it compares by value and offers copy for deriving variants.
 */
data class Content(
    val contentPrimary: t0_2,
    val contentSecondary: t0_2,
    val contentTertiary: t0_2,
    val contentDisabled: t0_2,
    val contentDisabledSubtle: t0_2,
    val contentDisabledSubtlest: t0_2,
    val contentOnColorPrimary: t0_2,
    val contentOnColorSecondary: t0_2,
    val contentOnColorTertiary: t0_2,
    val contentAlwaysLight: t0_2,
    val contentAlwaysDark: t0_2,
    val contentError: t0_2,
    val contentErrorBold: t0_2,
    val contentErrorSubtle: t0_2,
    val contentErrorSubtler: t0_2,
    val contentErrorSubtlest: t0_2,
    val contentWarning: t0_2,
    val contentWarningBolder: t0_2,
    val contentWarningBold: t0_2,
    val contentWarningSubtle: t0_2,
    val contentSuccess: t0_2,
    val contentInformation: t0_2,
    val contentAccent: t0_2,
    val contentAccentBold: t0_2,
    val contentAccentBolder: t0_2,
    val contentBrandYellow: t0_2,
    val contentBrandYellowLighter: t0_2,
    val contentBrandOrange: t0_2,
    val contentBrandOrangeBolder: t0_2,
    val contentBrandOrangeLighter: t0_2,
    val contentBrandRed: t0_2,
    val contentBrandRedLighter: t0_2,
    val contentBrandPurple: t0_2,
    val contentBrandPurpleLighter: t0_2,
    val contentBrandBlue: t0_2,
    val contentBrandBlueLighter: t0_2,
)
