/*
 * Lays out itemCount indexed items in rows of equal-width cells, calling content once for each
 * index in ascending order.
 */
package composable.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import dimensions.Spacing

/**
 * columns must be positive, because chunked rejects sizes below one; an itemCount of zero or less
 * produces no rows.
 */
@Composable
fun Grid(
  columns: Int,
  itemCount: Int,
  modifier: Modifier = Modifier,
  horizontalSpacing: Dp = Spacing.standard,
  verticalSpacing: Dp = Spacing.standard,
  content: @Composable (index: Int) -> Unit,
) {
    // Each chunk becomes one row: 7 items in 3 columns give rows 0..2, 3..5 and 6, so the last row
    // has 3 - 1 = 2 empty cells.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(verticalSpacing)) {
        (0..<itemCount).chunked(columns).forEach { rowIndices ->
            Row(
                modifier = Modifier.height(IntrinsicSize.Max).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            ) {
                val emptyCells = columns - rowIndices.size

                // Because the row's height is IntrinsicSize.Max, fillMaxHeight stretches every
                // cell to the tallest cell in its row.
                rowIndices.forEach { index ->
                    Box(modifier = Modifier.fillMaxHeight().weight(1f)) { content(index) }
                }

                // Fill an incomplete last row so its cells keep the same width as in full rows.
                repeat(emptyCells) { Spacer(modifier = Modifier.fillMaxHeight().weight(1f)) }
            }
        }
    }
}
