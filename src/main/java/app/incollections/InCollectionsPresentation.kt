package app.incollections

import F0.c_2
import F0.i_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import theme.appColors
import app.quavetor.AsyncImage
import app.resources2.DimenIds
import app.resources2.DrawableIds
import app.resources2.PluralIds
import app.resources2.StringIds
import typography.appTypography
import app.ui.extensions.countryLabelRes
import g1.e_2
import g1.f_2
import g1.j_2
import q0.K_2
import q0.M_2
import q0.v0_2
import recipe.presentation.RecipeDetailSection
import recipe.presentation.CollectionRepository as TabletSpan
import java.util.Locale

/**
 * Lists the collections as one clickable row each; with a null onItemClick the rows still take
 * taps but do nothing.
 */
@Composable
fun InCollectionsPresentation(
    collectionsList: List<InCollectionsViewModel>,
    onItemClick: ((String, String?) -> Unit)? = null,
) {
    RecipeDetailSection(
        columnPadding = TabletSpan.TABLET_RIGHT,
        showDivider = true,
        testTag = "inCollectionSection",
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                f_2.a(DimenIds.sectionSpacing)
            ),
        ) {
            v0_2.b(
                text = j_2.a(StringIds.alsoFeaturedIn),
                style = M_2.appTypography.titleSmall,
                color = M_2.appColors.content.primary,
                modifier = i_2.testTag("alsoFeaturedInLabel"),
            )

            // The click lambda is rebuilt only when onItemClick or the collection changes; an
            // equal data class keeps the remembered lambda.
            collectionsList.forEach { collection ->
                val onClick: () -> Unit = remember(onItemClick, collection) {
                    {
                        // Passes the collection's id and title, in that order.
                        onItemClick?.invoke(collection.id, collection.title)
                    }
                }

                Row(
                    modifier = J_2.h(i_2.testTag("collectionItem"), 0f, 1, null)
                        .clickable(onClick = onClick),
                    horizontalArrangement = Arrangement.spacedBy(f_2.a(DimenIds.itemSpacing)),
                    verticalAlignment = c_2.a.i(),
                ) {
                    AsyncImage(
                        model = collection.imageUrl,
                        contentScale = b1.h_2.a.a(),
                        modifier = J0.e_2.a(
                            J_2.i(J_2.t(i_2, w1.h_2.j(57)), w1.h_2.j(62)),
                            g0.g_2.c(f_2.a(DimenIds.imageCornerRadius)),
                        ).testTag("collectionImage"),
                    )

                    Column(
                        modifier = D_2.k(
                            a0.K_2.d(this, i_2, 1f, false, 2, null),
                            f_2.a(DimenIds.itemSpacing),
                            0f,
                            2,
                            null,
                        ),
                        verticalArrangement = Arrangement.spacedBy(f_2.a(DimenIds.textSpacing)),
                    ) {
                        // Long titles are cut to a single line.
                        v0_2.b(
                            text = collection.title,
                            style = M_2.appTypography.titleMedium,
                            color = M_2.appColors.content.primary,
                            overflow = v1.t_2.a.b(),
                            modifier = i_2.testTag("collectionTitle"),
                            maxLines = 1,
                        )

                        val context = LocalContext.current
                        // The plural form is picked by recipesCount, then the count is filled in
                        // as a string, e.g. 12 gives the form for 12 with "12" inserted.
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
                                context.resources.getString(it)
                            }
                            ?.let {
                                "${text}, $it"
                            }

                        // Without a country label the subtitle is the recipe count alone.
                        v0_2.b(
                            text = failExists ?: text,
                            style = M_2.appTypography.bodySmall,
                            color = M_2.appColors.content.secondary,
                            overflow = v1.t_2.a.b(),
                            modifier = i_2.testTag("collectionSubtitle"),
                            maxLines = 1,
                        )
                    }

                    // The caret is decorative, so its null contentDescription leaves it out of
                    // screen reader output.
                    K_2.a(
                        painter = e_2.c(DrawableIds.caretRight),
                        contentDescription = null,
                        modifier = J_2.o(i_2, f_2.a(DimenIds.iconSize)).testTag("iconCaretRight"),
                        tint = M_2.appColors.content.secondary,
                    )
                }
            }
        }
    }
}
