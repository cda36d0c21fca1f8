/*
 * Adds a read-only composable colorsPalette property to N_2 and M_2 that returns
 * LocalMaterialColors.current, so both receivers read the same palette from the composition.
 */
package app.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import o0.N_2
import q0.M_2

val N_2.colorsPalette: ColorsPalette
    @ReadOnlyComposable
    @Composable
    get() = LocalMaterialColors.current

val M_2.colorsPalette: ColorsPalette
    @ReadOnlyComposable
    @Composable
    get() = LocalMaterialColors.current
