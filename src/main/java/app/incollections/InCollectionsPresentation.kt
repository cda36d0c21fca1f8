/*
 * Renders the section that lists the collections a recipe also appears in, as a heading followed
 * by one clickable row per collection. Each row shows a cropped thumbnail, a one-line title, a
 * one-line subtitle and a trailing caret, in that order from left to right. The subtitle starts
 * from a pluralised recipe count and gets the market's country label appended when the market code
 * resolves to a label resource. A click sends the collection's id and title to the optional
 * callback; with no callback the rows still render and respond to touch but report nothing.
 */
package app.incollections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import theme.appColors
import coil.compose.AsyncImage
import resources.DimensionResources as DimenIds
import resources.AppIcons as DrawableIds
import resources.PluralIds
import resources.TextResources as StringIds
import typography.appTypography
import app.ui.extensions.countryLabelRes
import recipe.presentation.RecipeDetailSection
import recipe.presentation.CollectionRepository as TabletSpan
import java.util.Locale

@Composable
fun InCollectionsPresentation(
    collectionsList: List<InCollectionsViewModel>,
    onItemClick: ((String, String?) -> Unit)? = null,
) {
    // Wraps the whole list in the shared recipe-detail section, which gets the divider flag and
    // the test tag used to find this block.
    RecipeDetailSection(
        columnPadding = TabletSpan.TABLET_RIGHT,
        showDivider = true,
        testTag = "inCollectionSection",
    ) {
        // Spacing between children applies between the heading and each row alike, so rows are
        // evenly gapped.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(DimenIds.sectionSpacing)
            ),
        ) {
            Text(
                text = stringResource(StringIds.alsoFeaturedIn),
                style = MaterialTheme.appTypography.titleSmall,
                color = MaterialTheme.appColors.content.primary,
                modifier = Modifier.testTag("alsoFeaturedInLabel"),
            )

            // An empty list leaves only the heading inside the section.
            collectionsList.forEach { collection ->
                val onClick: () -> Unit = remember(onItemClick, collection) {
                    {
                        // With a null callback the safe call skips the invocation, so clicking is
                        // a no-op; the title is passed through as a non-null value even though the
                        // callback's second parameter accepts null.
                        onItemClick?.invoke(collection.id, collection.title)
                    }
                }

                Row(
                    modifier = Modifier.testTag("collectionItem").fillMaxWidth()
                        .clickable(onClick = onClick),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(DimenIds.itemSpacing)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Decorative image with no content description; it is cropped to fill a fixed
                    // 57 by 62 dp box and then clipped to rounded corners.
                    AsyncImage(
                        model = collection.imageUrl,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.width(57.dp).height(62.dp).clip(
                            RoundedCornerShape(dimensionResource(DimenIds.imageCornerRadius)),
                        ).testTag("collectionImage"),
                    )

                    // Weight 1 gives the text column all width left between the image and the
                    // caret, so long titles ellipsize instead of pushing the caret off the row.
                    Column(
                        modifier = Modifier.weight(1f).padding(
                            horizontal = dimensionResource(DimenIds.itemSpacing),
                        ),
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(DimenIds.textSpacing)),
                    ) {
                        Text(
                            text = collection.title,
                            style = MaterialTheme.appTypography.titleMedium,
                            color = MaterialTheme.appColors.content.primary,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.testTag("collectionTitle"),
                            maxLines = 1,
                        )

                        // The context is read during composition because the plural lookup below
                        // goes through Resources directly.
                        val context = LocalContext.current
                        // The plural form is chosen from the count, and the count is then
                        // formatted in as text; for a count of 1 the singular form is picked and
                        // "1" is substituted.
                        val text = context.resources
                            .getQuantityString(
                                PluralIds.recipesCount,
                                collection.recipesCount,
                            )
                            .format(collection.recipesCount.toString())
                        // Appends the market's country label when one is known
                        val failExists = collection.market
                            .uppercase(Locale.ROOT)
                            .countryLabelRes()
                            ?.let {
                                // The resolved label is joined after a comma, so a count text of
                                // "12 recipes" becomes "12 recipes, " followed by the label.
                                context.resources.getString(it)
                            }
                            ?.let {
                                "${text}, $it"
                            }

                        // Falls back to the bare count text when no country label was found.
                        Text(
                            text = failExists ?: text,
                            style = MaterialTheme.appTypography.bodySmall,
                            color = MaterialTheme.appColors.content.secondary,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.testTag("collectionSubtitle"),
                            maxLines = 1,
                        )
                    }

                    // Decorative caret with no content description, sized from the shared icon
                    // dimension and tinted like the subtitle.
                    Icon(
                        painter = painterResource(DrawableIds.caretRight),
                        contentDescription = null,
                        modifier = Modifier.size(dimensionResource(DimenIds.iconSize)).testTag("iconCaretRight"),
                        tint = MaterialTheme.appColors.content.secondary,
                    )
                }
            }
        }
    }
}
