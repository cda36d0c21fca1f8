/*
 * Shows a recipe's serving-size section: a title, a subtitle with the current serving size and
 * unit, and a horizontal row of segmented buttons, one per variant. The host view inflates a
 * Compose view once, and each call to updateSegmentedButtons replaces all of its content. A tap on
 * a button reports to onScalingClickListener, which is read only when the tap happens. The
 * extension segmentPosition gives each button its place in the row so the segments join into one
 * control.
 */
package com.evromex.android.recipe.presentation.servingsize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.widget.ConstraintLayout
import theme.appColors
import com.garrorio.uicomponents.android.SegmentPosition
import com.garrorio.uicomponents.android.SegmentedButton
import app.recipe.binding.ComposeHostBinding
import recipe.presentation.RecipeDetailSection
import recipe.presentation.CollectionRepository as RecipeSectionPlacement
import recipe.presentation.RecipeTextFormatter
import resources.R
import app.recipe.stats.ServingSizeViewModel
import servingsize.ServingSizeVariantViewModel
import theme.FSBTheme as AppTheme
import typography.appTypography
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

class ScalingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the tapped variant's recipeId and the number that
     * RecipeTextFormatter.getNumericValue reads from the servingSizeViewModel passed to the latest
     * updateSegmentedButtons call; while null, taps do nothing.
     */
    var onScalingClickListener: ((recipeId: String, servingSize: Int) -> Unit)? = null
    /**
     * Inflated once when the view is built; every update draws into the same composeView.
     */
    private val binding = ComposeHostBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * Nothing is kept between calls, so to show a new selection or a new subtitle the caller must
     * call this again with fresh variants and servingSizeViewModel.
     */
    fun updateSegmentedButtons(
        variants: List<ServingSizeVariantViewModel>,
        servingSizeViewModel: ServingSizeViewModel
    ) {
        binding.composeView.run {
            // setContent throws away the previous composition, so the section only ever shows the
            // data from the most recent call.
            setContent {
                AppTheme {
                    RecipeDetailSection(
                        columnPadding = RecipeSectionPlacement.TABLET_LEFT,
                        showDivider = true,
                        testTag = "servingSizeSection",
                    ) {
                        Column(
                            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.serving_size_section_padding_bottom)),
                            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.serving_size_section_spacing)),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.serving_size_title_spacing)),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Both texts use alignByBaseline, which lines the title and
                                // subtitle up on their text baselines rather than on the Row's top
                                // alignment.
                                Text(
                                    stringResource(id = R.string.serving_size_title),
                                    modifier = Modifier.testTag("servingSizeTitle").alignByBaseline(),
                                    color = MaterialTheme.appColors.text.primary,
                                    style = MaterialTheme.appTypography.title,
                                )
                                // The size and unit are combined with three localized templates,
                                // one for a range, one for a single value and one for a quantity
                                // pattern, to build the subtitle.
                                Text(
                                    text = RecipeTextFormatter.formatServingSizeLabel(
                                        servingSize = servingSizeViewModel.servingSize,
                                        servingSizeUnit = servingSizeViewModel.unit,
                                        itemTemplateRange = stringResource(R.string.serving_size_unit_plural),
                                        itemTemplateValue = stringResource(R.string.serving_size_unit_accessibility),
                                        quantityFormatPattern = stringResource(R.string.serving_size_unit_plural_accessibility),
                                    ),
                                    modifier = Modifier.testTag("servingSizeSubtitle").alignByBaseline(),
                                    color = MaterialTheme.appColors.text.secondary,
                                    style = MaterialTheme.appTypography.subtitle
                                )
                            }
                            LazyRow {
                                // index and variants.size are both passed so each button can work
                                // out its shape; isSelected alone decides which one looks chosen.
                                itemsIndexed(variants) { index, item ->
                                    SegmentedButton(
                                        index = index,
                                        count = variants.size,
                                        positionType = index.segmentPosition(variants.size),
                                        selected = item.isSelected,
                                        text = item.servingSize,
                                        onClick = {
                                            onScalingClickListener?.invoke(
                                                item.recipeId,
                                                RecipeTextFormatter.getNumericValue(servingSizeViewModel.servingSize)
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The checks run in order: size 1 gives SINGLE before the LAST or FIRST test can match index
     * 0. For size 3, index 0 is FIRST, 1 is CENTER and 2 is LAST. For size 2, index 1 is LAST and
     * index 0 is FIRST.
     */
    private fun Int.segmentPosition(size: Int): SegmentPosition {
        return when {
            size == 1 -> SegmentPosition.SINGLE
            this == size - 1 -> SegmentPosition.LAST
            this == 0 -> SegmentPosition.FIRST
            else -> SegmentPosition.CENTER
        }
    }
}
