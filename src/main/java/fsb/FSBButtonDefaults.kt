/*
 * Holds shared shape, size, spacing, text-size and padding values for buttons, plus two composable
 * helpers: one picks content padding from whether dpUtils is given and whether the text is empty,
 * and one builds an elevation with every listed state set to zero.
 */
package fsb

import a0.PaddingValues
import androidx.compose.foundation.layout.D_2
import androidx.compose.runtime.Composable
import g0.CornerShapes
import M0.Shape
import q0.ButtonDefaults
import q0.ButtonElevation
import R0.DpUtils
import w1.DpUnits
import w1.FontResources
import w1.PackedDp

object FSBButtonDefaults {
    val roundedShape: Shape = CornerShapes.c(DpUnits.j(8f))
    val circleShape = CornerShapes.f()
    val maxHeight = DpUnits.j(96f)
    val largeHeight = DpUnits.j(48f)
    val smallHeight = DpUnits.j(48f)
    val defaultSpacing = PackedDp.b(DpUnits.j(20f), DpUnits.j(20f))
    val defaultTextSize = FontResources.f(19)
    val defaultPadding = D_2.b(DpUnits.j(16f),
        DpUnits.j(14f))

    @Composable
    fun contentPadding(text: String, dpUtils: DpUtils?): PaddingValues {
        // There are three cases: dpUtils present with text gives the four values 14, 12, 16, 12;
        // dpUtils present with empty text gives the single value 14; null dpUtils gives 16 and 12
        // whatever the text.
        return if (dpUtils != null && text.length > 0) {
            D_2.d(
                DpUnits.j(14f),
                DpUnits.j(12f),
                DpUnits.j(16f),
                DpUnits.j(12f)
            )
        } else if (dpUtils != null && text.length == 0) {
            D_2.a(DpUnits.j(14f))
        } else D_2.b(DpUnits.j(16f),
            DpUnits.j(12f))
    }

    // Hovered elevation keeps the library default.
    @Composable
    fun buttonElevation(): ButtonElevation {
        return ButtonDefaults.c(
            defaultElevation = DpUnits.j(0f),
            pressedElevation = DpUnits.j(0f),
            focusedElevation = DpUnits.j(0f),
            disabledElevation = DpUnits.j(0f)
        )
    }
}
