/*
 * Shows a debug screen of the palette's colors. onCreate collects the Long-typed static properties
 * of ColorPalette by reflection once, turns each into a Compose Color paired with its property
 * name, and hands the list to setContent inside FSBTheme. BlockOfColors then lays the pairs out in
 * two columns of a lazy staggered grid, one fixed-height swatch per color with its name over it.
 */
package com.evromex.android.presentation.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fsb.FSBText
import presentation.debug.ColorPalette
import theme.FSBTheme
import typography.Body1Style
import kotlin.reflect.full.staticProperties
import kotlin.reflect.jvm.isAccessible

class FsbComposeColorsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads every color of the palette through reflection, paired with its property name: the
        // palette keeps its colors as private static fields, each a color's packed value
        val colors = ColorPalette::class.staticProperties
            .filter { it.returnType.classifier == Long::class }
            .map { property ->
                property.isAccessible = true
                // The Long is reinterpreted bit for bit as a ULong and given to the Color
                // constructor that takes a packed value, so it is not read as an ARGB int.
                // Properties of any other type were already dropped by the filter, so the cast
                // cannot meet a non-Long value.
                val color = Color((property.get() as Long).toULong())
                Pair(color, property.name)
            }

        // The list is built before setContent, so recompositions reuse it and do not repeat the
        // reflection.
        setContent {
            FSBTheme {
                BlockOfColors(colors)
            }
        }
    }

    @Composable
    fun BlockOfColors(colors: List<Pair<Color, String>>) {
        // Every item is 80 dp tall, so the staggered grid effectively fills row by row. There is 8
        // dp of outer padding and between rows, and 16 dp between the two columns.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Items keep the order of the list built in onCreate; an empty list gives an empty
            // grid.
            items(colors) { pair ->
                Box(
                    modifier = Modifier
                        .height(80.dp)
                        .background(pair.first),
                    contentAlignment = Alignment.Center
                ) {
                    FSBText(
                        Modifier.fillMaxWidth(),
                        pair.second,
                        style = Body1Style()
                    )
                }
            }
        }
    }
}
