package textunit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/** A text size in sp, taken back from the system's font scale so that it shows at its design size. */
@Composable
fun adjustTextUnit(unit: TextUnit): TextUnit =
    if (unit.type == TextUnitType.Sp) (unit.value / LocalDensity.current.fontScale).sp else unit
