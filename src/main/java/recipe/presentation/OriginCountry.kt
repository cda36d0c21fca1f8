/*
 * Draws the origin-country block as the content of a RecipeDetailSection, placed with
 * SectionPosition.TABLET_RIGHT and shown with a divider. The block has a title, then a row with an
 * icon beside two stacked texts. Both texts go through stringResource, so OriginCountryViewModel
 * supplies string resource ids rather than display strings.
 */
package recipe.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import recipe.presentation.CollectionRepository as SectionPosition
import resources.DimensionResources
import resources.TextResources
import resources.AppIcons
import theme.appColors
import typography.appTypography

@Composable
fun OriginCountry(originCountryViewModel: OriginCountryViewModel) {
  // The testTag strings here and on the icon and column are the keys that Compose test finders
  // match on, so renaming one changes what those finders locate.
  RecipeDetailSection(
    SectionPosition.TABLET_RIGHT,
    showDivider = true,
    testTag = "originCountrySection",
    content = {
      Text(
        text = stringResource(TextResources.originCountryTitle),
        color = MaterialTheme.appColors.text.primary,
        style = MaterialTheme.appTypography.title,
      )
      Row(
        modifier = Modifier.padding(top = dimensionResource(DimensionResources.itemSpacing)),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // With contentDescription set to null, accessibility services treat the icon as decorative
        // and read only the texts beside it.
        Icon(
          painter = painterResource(AppIcons.country),
          contentDescription = null,
          modifier = Modifier.testTag("countryIcon").size(dimensionResource(DimensionResources.iconSize)),
          tint = MaterialTheme.appColors.text.primary,
        )
        // The start padding reuses the itemSpacing value applied above the row, so the gap beside
        // the icon equals the gap under the title.
        Column(
          modifier = Modifier
            .padding(start = dimensionResource(DimensionResources.itemSpacing))
            .testTag("countryDescription"),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Text(
            text = stringResource(originCountryViewModel.language),
            color = MaterialTheme.appColors.text.primary,
            style = MaterialTheme.appTypography.body,
          )
          // Secondary color and caption style set the country line apart as the lesser line under
          // the language line, which uses primary color and body style.
          Text(
            text = stringResource(originCountryViewModel.originCountry),
            color = MaterialTheme.appColors.text.secondary,
            style = MaterialTheme.appTypography.caption,
          )
        }
      }
    },
  )
}
