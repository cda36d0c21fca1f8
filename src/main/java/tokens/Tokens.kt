package tokens

import androidx.compose.ui.unit.dp

/** Spacing steps of the design system that the shopping list's composables name. */
object SpaceTokens {
    val small = 4.dp
    val medium = 8.dp
}

/** Sizes of the design system that the shopping list's composables name. */
object SizeTokens {
    val ingredientImage = 40.dp
}

/** Dimensions of the design system that the shopping list's composables name. */
object DimensionTokens {
    val imagePadding = 8.dp
    val indicatorHeight = 4.dp
}
