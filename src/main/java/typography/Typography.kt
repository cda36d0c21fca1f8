package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The design system's text styles that the in-app purchase screen reads, in the sizes
 * `app.typography.Typography` gives them (that Java class can't build Compose styles, see README).
 */
object Typography {
    val headlineLargeBold = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold)
    val titleMediumBold = TextStyle(fontSize = 16.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold)
    val labelLargeRegular = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
    val bodySmallRegular = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    val bodySmallMedium = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
}
