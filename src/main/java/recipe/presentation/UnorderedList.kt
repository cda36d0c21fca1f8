/*
 * Draws a titled bullet list. unorderedList turns a plain string title into styled text and hands
 * off to unorderedListContent, which accepts any composable as the title. Items sit in a column
 * with even spacing, and each row pairs a padded bullet with the item text on a shared baseline.
 * If a link callback is given, every item is shown as HTML through htmlText so its links can be
 * tapped; otherwise it is plain text.
 */
package recipe.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import fsb.FSBText
import resources.R
import typography.appTypography

@Composable
fun unorderedList(
    title: String,
    items: List<String>,
    modifier: Modifier = Modifier,
    onLinkClick: ((String) -> Unit)? = null
) {
    unorderedListContent(
        title = {
            FSBText(
                text = title,
                style = MaterialTheme.appTypography.title
            )
        },
        items = items,
        modifier = modifier,
        onLinkClick = onLinkClick
    )
}

@Composable
fun unorderedListContent(
    title: @Composable () -> Unit,
    items: List<String>,
    modifier: Modifier = Modifier,
    bullet: Char = '•',
    onLinkClick: ((String) -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        title()
        // The gap under the title is added only when there are items, so a title with an empty
        // list leaves no trailing space.
        if (items.isNotEmpty()) {
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(R.dimen.list_title_spacing)
                )
            )
        }
        // spacedBy puts the spacing only between items, not before the first or after the last.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.list_item_spacing)),
            horizontalAlignment = Alignment.Start
        ) {
            items.forEach { item ->
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top
                ) {
                    // Bullet padded with en spaces on both sides
                    FSBText(
                        modifier = Modifier.alignByBaseline(),
                        text = "\u2002$bullet\u2002",
                        style = MaterialTheme.appTypography.body
                    )
                    // The callback decides for the whole list: if it is non-null, every item goes
                    // through HTML rendering, including items with no markup.
                    if (onLinkClick != null) {
                        // The tipsText tag lets UI tests find the HTML items, and the tips_text
                        // style resource takes the place of the body typography used by the
                        // plain-text branch.
                        htmlText(
                            html = item,
                            modifier = Modifier.testTag("tipsText").alignByBaseline(),
                            textStyleRes = R.style.tips_text,
                            onLinkClick = onLinkClick
                        )
                    } else {
                        FSBText(
                            modifier = Modifier.alignByBaseline(),
                            text = item,
                            style = MaterialTheme.appTypography.body
                        )
                    }
                }
            }
        }
    }
}
