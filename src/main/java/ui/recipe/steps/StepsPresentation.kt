/*
 * Renders a recipe's preparation section in Compose: a section title, then, for each step group,
 * an optional group title followed by one row per step. Each row pairs the step's title, styled as
 * a step number, with its formatted HTML text. Spacing and styles come from design resources and
 * the app theme, and test tags mark each element for UI tests.
 */
package ui.recipe.steps

import android.text.SpannableStringBuilder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.appColors
import recipe.presentation.CollectionRepository as DetailSectionPosition
import recipe.presentation.RecipeDetailSection
import recipe.presentation.RecipeStepGroupViewModel as RecipeStepGroup
import recipe.presentation.htmlTextWithTagHandler
import typography.appTypography

/**
 * Draws the groups and steps in list order; an empty list still shows the section with only its
 * title.
 */
@Composable
fun StepsPresentation(steps: List<RecipeStepGroup>) {
  // DetailSectionPosition is an import alias of CollectionRepository; TABLET_RIGHT picks the
  // column padding for this section.
  RecipeDetailSection(
    columnPadding = DetailSectionPosition.TABLET_RIGHT,
    showDivider = true,
    testTag = "stepsSection"
  ) {
    // padding_large spaces every direct child of this column: the section title, each group title
    // and each step row.
    Column(
      verticalArrangement = Arrangement.spacedBy(
        space =
        dimensionResource(
          id = design.R.dimen.padding_large
        )
      )
    ) {
      // Its bottom padding is added on top of the column spacing before the first group.
      Text(
        text = stringResource(id = design.R.string.recipe_preparation_title),
        modifier =
        Modifier
          .padding(
            bottom =
            dimensionResource(
              id = design.R.dimen.padding_medium
            )
          )
          .testTag(
            tag = "preparationStepTitle"
          ),
        color = MaterialTheme.appColors.text.primary,
        style = MaterialTheme.appTypography.sectionTitle
      )

      for (recipeStepGroup in steps) {
        // Only show the title if it's not empty
        if (!recipeStepGroup.title.isNullOrEmpty()) {
          // The isNullOrEmpty contract smart-casts title to a non-null String here.
          Text(
            text = recipeStepGroup.title,
            modifier =
            Modifier
              .padding(
                vertical =
                dimensionResource(
                  id = design.R.dimen.padding_normal
                )
              )
              .testTag(
                tag = "stepTitle"
              ),
            color = MaterialTheme.appColors.text.secondary,
            style = MaterialTheme.appTypography.groupTitle
          )
        }

        // Each row is a direct child of the column, so its own vertical padding adds to the column
        // spacing; the number and description are centered vertically against each other.
        recipeStepGroup.recipeSteps.forEach { step ->
          Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
              space =
              dimensionResource(
                id = design.R.dimen.padding_normal
              )
            ),
            modifier = Modifier.padding(
              vertical =
              dimensionResource(
                id = design.R.dimen.padding_normal
              )
            )
          ) {
            // The minimum width keeps number cells at least step_number_width wide, so
            // descriptions line up across steps, while longer titles can grow wider.
            Text(
              text = step.title,
              modifier = Modifier
                .widthIn(
                  min =
                  dimensionResource(
                    id = design.R.dimen.step_number_width
                  )
                )
                .testTag(tag = "recipeStepNumber"),
              color = MaterialTheme.appColors.text.secondary,
              style = MaterialTheme.appTypography.stepNumber,
              textAlign = TextAlign.Center
            )

            // formattedText is wrapped in a SpannableStringBuilder for htmlTextWithTagHandler and
            // styled through the StepDescriptionText style resource.
            htmlTextWithTagHandler(
              SpannableStringBuilder(step.formattedText),
              modifier = Modifier.testTag(tag = "recipeStepDescription"),
              textStyleRes = design.R.style.StepDescriptionText
            )
          }
        }
      }
    }
  }
}
