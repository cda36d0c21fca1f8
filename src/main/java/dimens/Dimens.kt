package dimens

import androidx.compose.ui.unit.dp

/** Spacing steps of the design system that the devices and accessories screen names. */
object Spacing {
    val extraSmall = 4.dp
    val medium = 8.dp
    val large = 16.dp
    val extraLarge = 24.dp
    val xxLarge = 32.dp
}

/** Corner radii of the design system that the devices and accessories screen names. */
object CornerRadius {
    val small = 4.dp
}

/** Image sizes of the design system that the devices and accessories screen names. */
object ImageSizes {
    val small = 16.dp
    val medium = 64.dp
    val large = 80.dp
}
