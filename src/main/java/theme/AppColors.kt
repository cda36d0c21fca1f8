package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** Background colours of the app's surfaces. */
class AppBackgroundColors(val topBar: Color, val bottomBar: Color = Color(0xFFFFFFFF), val neutral: Color = Color(0xFFEEEEEE), val accent: Color = Color(0xFF2E7D32), val header: Color = Color(0xFFFFF3E0), val secondary: Color = Color(0xFFF5F5F5), val screen: Color = Color(0xFFFFFFFF), val primary: Color = Color(0xFFFFFFFF), val card: Color = Color(0xFFFAFAFA), val scrim: Color = Color(0x99000000), val outline: Color = Color(0xFFE0E0E0), val label: Color = Color(0xFFE8F5E9), val indicator: Color = Color(0xFF2E7D32), val tag: Color = Color(0xFFE8F5E9))

/** Colours of content drawn on the app's surfaces. */
class AppContentColors(val topBar: Color, val ripple: Color = Color(0xFF9E9E9E), val title: Color = Color(0xFF1B1B1B), val primary: Color = Color(0xFF1B1B1B), val secondary: Color = Color(0xFF5F5F5F), val icon: Color = Color(0xFF424242), val onPrimary: Color = Color(0xFFFFFFFF))

/** Colours of surfaces laid over the screen. */
class AppSurfaceColors(val bottomSheet: Color = Color(0xFFFFFFFF), val divider: Color = Color(0xFFE0E0E0), val raised: Color = Color(0xFFFFFFFF), val secondary: Color = Color(0xFFF5F5F5), val primary: Color = Color(0xFFFFFFFF), val highlight: Color = Color(0xFFFFF8E1))

/** Colours of text. */
class AppTextColors(val primary: Color = Color(0xFF1B1B1B), val paragraph: Color = Color(0xFF1B1B1B), val label: Color = Color(0xFF5F5F5F), val secondary: Color = Color(0xFF616161), val heading: Color = Color(0xFF000000), val onScrim: Color = Color(0xFFFFFFFF))

/** Colours of icons. */
class AppIconColors(val neutral: Color = Color(0xFF757575), val primary: Color = Color(0xFF1B1B1B))

/** Colours of borders and dividers. */
class AppBorderColors(val divider: Color, val subtle: Color = Color(0xFFEEEEEE), val primary: Color = Color(0xFF9E9E9E), val card: Color = Color(0xFFE0E0E0))

/** Colours that mark a state, such as a success. */
class AppStatusColors(val positive: Color = Color(0xFF2E7D32), val positiveText: Color = Color(0xFF1B5E20))

/** Fixed colours of the palette. */
class AppPaletteColors(val errorImageBackground: Color = Color(0xFFECEFF1))

/** Colours of outlines. */
class AppOutlineColors(val divider: Color = Color(0xFFE0E0E0))

/** Neutral colours. */
class AppNeutralColors(val surface: Color = Color(0xFFF5F5F5))

/** Base colours. */
class AppBaseColors(val surface: Color = Color(0xFFFFFFFF), val primary: Color = Color(0xFF1B1B1B))

/** The app's colours, read through [MaterialTheme.colors]. */
class AppColors(val background: AppBackgroundColors, val content: AppContentColors, val border: AppBorderColors, val icon: AppIconColors = AppIconColors(), val surface: AppSurfaceColors = AppSurfaceColors(), val text: AppTextColors = AppTextColors(), val status: AppStatusColors = AppStatusColors(), val palette: AppPaletteColors = AppPaletteColors(), val outline: AppOutlineColors = AppOutlineColors(), val neutral: AppNeutralColors = AppNeutralColors(), val base: AppBaseColors = AppBaseColors())

private val appLightColors = AppColors(
    background = AppBackgroundColors(topBar = Color(0xFFFFFFFF)),
    content = AppContentColors(topBar = Color(0xFF1B1B1B)),
    border = AppBorderColors(divider = Color(0xFFE0E0E0)),
)

val MaterialTheme.colors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = appLightColors

/** The same colours under the name the bottom sheets read them by. */
val MaterialTheme.appColors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = colors

/** The same colours for screens on Material 2's theme. */
val androidx.compose.material.MaterialTheme.appColors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = appLightColors
