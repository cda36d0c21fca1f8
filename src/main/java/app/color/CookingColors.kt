package app.color

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** One colour per state of a device activity: running, done, error, warning, info. */
class CookingStateColors(
    private val running: Color,
    private val done: Color,
    private val error: Color,
    private val warning: Color,
    private val info: Color,
) {
    fun running() = running
    fun done() = done
    fun error() = error
    fun warning() = warning
    fun info() = info
}

/** Colours of the content drawn over a device activity: its disabled text and its status icons' tints. */
class CookingContentColors(
    private val disabled: Color,
    private val checkTint: Color,
    private val alertTint: Color,
    private val criticalTint: Color,
    private val infoTint: Color,
) {
    fun disabled() = disabled
    fun checkTint() = checkTint
    fun alertTint() = alertTint
    fun criticalTint() = criticalTint
    fun infoTint() = infoTint
}

/** The cooking center's colours: activity backgrounds, borders and content. */
class CookingColors(
    private val backgrounds: CookingStateColors,
    private val borders: CookingStateColors,
    private val contents: CookingContentColors,
) {
    fun backgrounds() = backgrounds
    fun borders() = borders
    fun contents() = contents
}

private val cookingLightColors = CookingColors(
    backgrounds = CookingStateColors(Color(0xFFE8F5E9), Color(0xFFE3F2FD), Color(0xFFFFEBEE), Color(0xFFFFF8E1), Color(0xFFF5F5F5)),
    borders = CookingStateColors(Color(0xFF66BB6A), Color(0xFF42A5F5), Color(0xFFE53935), Color(0xFFFFB300), Color(0xFFBDBDBD)),
    contents = CookingContentColors(Color(0xFF9E9E9E), Color(0xFF2E7D32), Color(0xFFF57C00), Color(0xFFC62828), Color(0xFF1565C0)),
)

val MaterialTheme.cookingColors: CookingColors
    @Composable
    @ReadOnlyComposable
    get() = cookingLightColors
