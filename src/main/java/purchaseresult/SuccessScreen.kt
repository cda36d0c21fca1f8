/*
 * Shows the outcome screen for a completed purchase inside PurchaseResultScaffold: a decorative
 * image, a centred title and message, and one close button that calls onSuccessCloseClicked. The
 * layout mirrors the failure screen, with a scrolling, width-capped content column above an
 * optional bottom bar. Here the button uses the PRIMARY variant and the title uses the title
 * style. As on the failure screen, the tablet flag picks one of two button placements, so exactly
 * one button is composed.
 */
package purchaseresult

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fsb.ButtonState
import fsb.ButtonVariant
import fsb.FSBText
import fsb.FSBButton
import app.ui.extensions.isTabletLayout
import resources.R
import scaffold.PurchaseResultScaffold
import theme.colors
import typography.appTypography

/**
 * padding is applied only to the outer column; onSuccessCloseClicked is handed as-is to whichever
 * button ends up composed.
 */
@Composable
fun SuccessScreen(
    padding: PaddingValues,
    onSuccessCloseClicked: () -> Unit
) {

    // Evaluated on every composition from the current Context and tested by both button branches,
    // which keeps the two placements mutually exclusive.
    val isTablet = LocalContext.current.isTabletLayout()

    PurchaseResultScaffold {
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
        ) {
            // The weighted column takes whatever height the bottom bar leaves free and scrolls
            // when its content is taller than that space. With padding before widthIn, the block
            // is at most 608dp of content plus 16dp on each side, for example 640dp centred on a
            // wide tablet, or the full width minus 32dp on a narrow phone.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .widthIn(max = 608.dp)
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The square 200dp image is decorative, so its null contentDescription keeps it
                // out of accessibility focus.
                Image(
                    painter = painterResource(id = R.drawable.img_purchase_success),
                    contentDescription = null,
                    modifier = Modifier.size(width = 200.dp, height = 200.dp)
                )

                // The 16dp top padding separates the title from the image; the title style here is
                // distinct from the headline style on the failure screen.
                FSBText(
                    text = stringResource(id = R.string.purchase_success_title),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.appTypography.title,
                    color = MaterialTheme.colors.text.paragraph,
                    textAlign = TextAlign.Center
                )

                FSBText(
                    text = stringResource(id = R.string.purchase_success_message),
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.appTypography.bodyStyle,
                    textAlign = TextAlign.Center
                )

                // On tablets the button scrolls with the content instead of sitting in a bottom bar
                if(isTablet) {
                    Box(
                        modifier = Modifier
                            .padding(top = 16.dp)
                    ) {
                        FSBButton(
                            buttonState = ButtonState(
                                buttonType = ButtonVariant.PRIMARY
                            ),
                            onClick = onSuccessCloseClicked,
                            modifier = Modifier.fillMaxWidth(), text = stringResource(id = R.string.purchase_success_button)
                        )
                    }
                }
            }

            // On phone layouts the confirmation button sits in a fixed bar below the scroll area
            // instead of scrolling away with the message.
            if(!isTablet) {
                // The background is applied before the padding, so the bar colour covers the 16dp
                // and 8dp insets, and the 2dp shadow separates the bar from the scrolling content.
                Box(
                    modifier = Modifier
                        .shadow(2.dp)
                        .background(MaterialTheme.colors.background.bottomBar)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth()
                ) {
                    FSBButton(
                        buttonState = ButtonState(
                            buttonType = ButtonVariant.PRIMARY
                        ),
                        onClick = onSuccessCloseClicked,
                        modifier = Modifier.fillMaxWidth(), text = stringResource(id = R.string.purchase_success_button)
                    )
                }
            }
        }
    }
}
