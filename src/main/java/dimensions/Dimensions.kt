package dimensions

import androidx.compose.ui.unit.dp

/** The design system's standard spacing between laid-out items. */
object Spacing {
    val standard = 16.dp
    val sheetTop = 24.dp
    val horizontal = 16.dp
    val vertical = 16.dp
}

/** The design system's standard corner radius. */
object CornerRadius {
    val standard = 8.dp
}
