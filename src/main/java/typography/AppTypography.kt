package typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles, read through [MaterialTheme.appTypography]. */
class AppTypography(val h6: TextStyle, val bodyLargeTitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium), val labelStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp), val label: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium), val heading: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold), val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp))

private val appTypographyStyles = AppTypography(h6 = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Medium))

val MaterialTheme.appTypography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypographyStyles
