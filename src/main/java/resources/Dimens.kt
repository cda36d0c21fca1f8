package resources

import com.garrorio.evromex.R

/** Dimensions of the Compose screens. */
object Dimens {
    val fabPadding = R.dimen.fab_padding
    val animationOffset = R.dimen.add_item_animation_offset
}
