/*
 * Holds one fixed set of Compose text styles and hands it out through extension properties on both
 * Material 3's and Material 2's MaterialTheme, so screens on either theme read the same instance.
 * Only h6 lacks a default; the shared instance sets it to 20 sp Medium on 28 sp lines, and every
 * other style keeps its default. The getters return that stored value whatever the composition
 * holds, so no theme or composition local can swap these styles at runtime. A standalone
 * displaySmallRegular style sits beside the class.
 */
package typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles, read through [MaterialTheme.appTypography]. */
class AppTypography(
    val h6: TextStyle,
    val bodyLargeTitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val labelStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val label: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val heading: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val bodyStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val title: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val titleStyle: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Medium),
    val titleMedium: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val titleSmall: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val sectionTitle: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val groupTitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val headline: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
    val subline: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val labelSmall: TextStyle = TextStyle(fontSize = 11.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val tag: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val stepNumber: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
)

/**
 * Built once when the file loads; every appTypography read on either theme returns this same
 * object, so changing a default here changes it for both themes.
 */
private val appTypographyStyles = AppTypography(h6 = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Medium))

/**
 * ReadOnlyComposable fits because the getter reads no composition state and only returns the
 * stored styles.
 */
val MaterialTheme.appTypography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypographyStyles

/** The same styles for screens on Material 2's theme. */
val androidx.compose.material.MaterialTheme.appTypography: AppTypography
    /**
     * Returns the same object as the Material 3 getter, so a screen keeps the same styles when it
     * moves between the two themes.
     */
    @Composable
    @ReadOnlyComposable
    get() = appTypographyStyles

/** Display small in the regular weight: 24 sp text on 32 sp lines, the sizes `app.typography.Typography` gives it. */
val displaySmallRegular = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Normal)
