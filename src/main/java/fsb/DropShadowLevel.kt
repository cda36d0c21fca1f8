/*
 * Six shadow levels, each overriding only some ButtonSpacing properties; any property a constant
 * leaves out keeps the interface's own implementation. leftPadding is a plain Float, while the
 * other overrides are Dp.
 */
package fsb

import androidx.compose.ui.unit.dp

enum class DropShadowLevel : ButtonSpacing {
    DROP_SHADOW_1 {
        override val rightPadding = 2.dp
        override val leftPadding = 0.1f
    },
    DROP_SHADOW_2 {
        override val rightPadding = 2.dp
        override val topPadding = 1.dp
        override val leftPadding = 0.1f
    },
    /**
     * From this level on, offsetY doubles at each step (4, 8, 16, 32 dp), and rightPadding is
     * always twice offsetY.
     */
    DROP_SHADOW_3 {
        override val offsetY = 4.dp
        override val rightPadding = 8.dp
        override val leftPadding = 0.05f
    },
    DROP_SHADOW_4 {
        override val offsetY = 8.dp
        override val rightPadding = 16.dp
        override val leftPadding = 0.05f
    },
    DROP_SHADOW_5 {
        override val offsetY = 16.dp
        override val rightPadding = 32.dp
        override val leftPadding = 0.05f
    },
    DROP_SHADOW_6 {
        override val offsetY = 32.dp
        override val rightPadding = 64.dp
        override val leftPadding = 0.2f
    };
}
