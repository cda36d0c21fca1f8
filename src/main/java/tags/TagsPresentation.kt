/*
 * Renders a titled section of tags: a RecipeDetailSection with a divider, holding a title above a
 * wrapping row of rounded TagTextBox items. Tapping a tag passes its text to the optional
 * onTagClick callback. Spacing, corner radius, padding, colors and typography come from shared
 * dimension, theme and typography resources. Test tags mark the section, the title and each tag.
 */
package tags

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import theme.colors
import resources.DimensionResources
import resources.TextResources
import typography.appTypography
import fsb.FSBText
import recipe.presentation.CollectionRepository as RecipeDetailLayout
import recipe.presentation.RecipeDetailSection

@Composable
internal fun TagTextBox(
    text: String,
    onTagClick: ((String) -> Unit)? = null,
) {
    // Modifier order matters here: clipping before the background rounds the fill, and clickable
    // comes before padding, so the whole padded pill takes taps and not just the text.
    FSBText(
        text = text,
        modifier = Modifier
            .testTag("tagTextBox")
            .clip(RoundedCornerShape(dimensionResource(DimensionResources.tagCornerRadius)))
            .background(
                color = MaterialTheme.colors.background.tag,
            )
            .clickable {
                // A null callback still leaves the tag clickable, because the clickable modifier
                // is always applied; a tap then does nothing.
                onTagClick?.invoke(text)
            }
            .padding(
                start = dimensionResource(DimensionResources.tagHorizontalPadding),
                top = dimensionResource(DimensionResources.tagVerticalPadding),
                end = dimensionResource(DimensionResources.tagHorizontalPadding),
                bottom = dimensionResource(DimensionResources.tagVerticalPadding),
            ),
        style = MaterialTheme.appTypography.tag,
        color = MaterialTheme.colors.text.primary,
        maxLines = 1,
    )
}

/**
 * FlowRow is an experimental layout API, so this function needs the opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun TagsPresentation(
    tags: List<String>,
    onTagClick: ((String) -> Unit)? = null,
) {
    RecipeDetailSection(
        columnPadding = RecipeDetailLayout.TABLET_RIGHT,
        showDivider = true,
        testTag = "tagsSection",
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = DimensionResources.tagsSpacing)),
        ) {
            Text(
                text = stringResource(TextResources.tagsTitle),
                modifier = Modifier
                    .testTag("tagsTitle"),
                color = MaterialTheme.colors.text.primary,
                style = MaterialTheme.appTypography.sectionTitle,
            )
            // FlowRow wraps tags onto a new line when the width runs out, using the same spacing
            // between tags, between lines, and between the title and the row.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = DimensionResources.tagsSpacing)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = DimensionResources.tagsSpacing)),
            ) {
                // Tags appear in list order. An empty list leaves only the title, and duplicate
                // strings each get their own box with the same test tag.
                tags.forEach {
                    TagTextBox(
                        text = it,
                        onTagClick = onTagClick,
                    )
                }
            }
        }
    }
}
