package recipe.presentation

import resources.DimensionResources

/**
 * Where a recipe detail section stands and the padding around it: the phone's single column, or
 * the tablet's left or right column.
 */
enum class CollectionRepository(
    val startPadding: Int,
    val topPadding: Int,
    val endPadding: Int,
    val bottomPadding: Int
) {
    PHONE(DimensionResources.noPadding, DimensionResources.sectionSpacing, DimensionResources.noPadding, DimensionResources.sectionSpacing),
    TABLET_LEFT(DimensionResources.tabletHorizontalPadding, DimensionResources.tabletVerticalPadding, DimensionResources.itemSpacing, DimensionResources.noPadding),
    TABLET_RIGHT(DimensionResources.itemSpacing, DimensionResources.tabletVerticalPadding, DimensionResources.tabletHorizontalPadding, DimensionResources.noPadding)
}
