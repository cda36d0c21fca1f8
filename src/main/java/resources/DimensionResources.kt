/*
 * Gives the recipe detail screen's Compose sections their R.dimen ids. Each field name is the same
 * as its resource name, so renaming a resource means renaming its field too. The values are
 * resource ids, not sizes; a size only exists once the id is resolved where it is read.
 */
package resources

import com.garrorio.evromex.R

/** Sizes of the recipe detail screen's Compose sections. */
object DimensionResources {
    /**
     * These six keep the resources' own upper-case names. The code gives no sizes, so how they
     * relate follows only from the resources.
     */
    val CORNER_RADIUS = R.dimen.CORNER_RADIUS
    val DIMEN_PADDING = R.dimen.DIMEN_PADDING
    val HALF_DIMEN_PADDING = R.dimen.HALF_DIMEN_PADDING
    val HALF_QUARTER_DIMEN_PADDING = R.dimen.HALF_QUARTER_DIMEN_PADDING
    val QUARTER_DIMEN_PADDING = R.dimen.QUARTER_DIMEN_PADDING
    val THREE_QUARTER_DIMEN_PADDING = R.dimen.THREE_QUARTER_DIMEN_PADDING
    val alternativeIconHeight = R.dimen.alternativeIconHeight
    val alternativeIconSpacing = R.dimen.alternativeIconSpacing
    val alternativeIconWidth = R.dimen.alternativeIconWidth
    val alternativeIngredientIndent = R.dimen.alternativeIngredientIndent
    val cardCornerRadius = R.dimen.cardCornerRadius
    val cardHorizontalPadding = R.dimen.cardHorizontalPadding
    val cardVerticalPadding = R.dimen.cardVerticalPadding
    val carouselCornerRadius = R.dimen.carouselCornerRadius
    val defaultSpacing = R.dimen.defaultSpacing
    val iconButtonSize = R.dimen.iconButtonSize
    val iconSize = R.dimen.iconSize
    val ingredientImageSize = R.dimen.ingredientImageSize
    val ingredientRowPadding = R.dimen.ingredientRowPadding
    val ingredientTextPadding = R.dimen.ingredientTextPadding
    val itemSpacing = R.dimen.itemSpacing
    val padding = R.dimen.padding
    val paddingLarge = R.dimen.paddingLarge
    val pagerIndicatorSpacing = R.dimen.pagerIndicatorSpacing
    val sectionHorizontalPadding = R.dimen.sectionHorizontalPadding
    val sectionSpacing = R.dimen.sectionSpacing
    val spacing = R.dimen.spacing
    /**
     * The tablet paddings are separate resources from padding and paddingLarge. Any choice between
     * them is made where they are read.
     */
    val tabletHorizontalPadding = R.dimen.tabletHorizontalPadding
    val tabletVerticalPadding = R.dimen.tabletVerticalPadding
    val tagCornerRadius = R.dimen.tagCornerRadius
    val tagHorizontalPadding = R.dimen.tagHorizontalPadding
    val tagVerticalPadding = R.dimen.tagVerticalPadding
    val tagsSpacing = R.dimen.tagsSpacing
    /**
     * noPadding is a resource id like the others, not the number zero, and it must be resolved
     * like any other dimension.
     */
    val noPadding = R.dimen.noPadding
    val imageCornerRadius = R.dimen.imageCornerRadius
    val textSpacing = R.dimen.textSpacing
}
