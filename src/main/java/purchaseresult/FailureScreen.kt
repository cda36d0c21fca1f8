/*
 * Shows the outcome screen for a failed purchase inside PurchaseResultScaffold: a decorative
 * image, a centred title and message, and a single close button that calls onCloseClicked. An
 * outer full-size column holds a scrolling, width-capped content column and, on non-tablet
 * layouts, a shadowed bottom bar below it. The tablet check decides which of the two button
 * placements is composed, so the button appears exactly once on either kind of device.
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
 * The caller's padding is applied only to the outer column, and onCloseClicked goes unchanged to
 * whichever button is composed.
 */
@Composable
fun FailureScreen(
    padding: PaddingValues,
    onCloseClicked: () -> Unit
) {

    // Both the tablet branch inside the content and the bottom-bar branch below test this one
    // value, so they can never both compose a button or both skip it.
    val isTablet = LocalContext.current.isTabletLayout()

    PurchaseResultScaffold {
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
        ) {
            // weight(1f) gives this column all the height left after the bottom bar, which keeps
            // the bar pinned at the bottom while only this part scrolls. Padding comes before
            // widthIn, so the 608dp cap applies inside the 16dp margins: on a 1000dp wide window
            // the block is 640dp in total and centred, while on a 360dp phone it spans the width
            // with 328dp for content.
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

                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it and the title below carries the meaning.
                Image(
                    painter = painterResource(id = R.drawable.img_purchase_failure),
                    contentDescription = null,
                    modifier = Modifier.size(width = 195.dp, height = 200.dp)
                )

                // The title uses the headline style with the paragraph text colour, and the 16dp
                // top padding separates it from the image.
                FSBText(
                    text = stringResource(id = R.string.purchase_failure_title),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.appTypography.headline,
                    color = MaterialTheme.colors.text.paragraph,
                    textAlign = TextAlign.Center
                )

                FSBText(
                    text = stringResource(id = R.string.purchase_failure_message),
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
                                buttonType = ButtonVariant.SECONDARY
                            ),
                            onClick = onCloseClicked,
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.purchase_failure_button)
                        )
                    }
                }
            }

            // On phones the button lives outside the scrolling column, so it stays visible however
            // long the message text grows.
            if(!isTablet) {
                // The bar colour is applied before the padding, so it also fills the 16dp side and
                // 8dp vertical insets around the button, and the 2dp shadow lifts the bar off the
                // content above it.
                Box(
                    modifier = Modifier
                        .shadow(2.dp)
                        .background(MaterialTheme.colors.background.bottomBar)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth()
                ) {
                    FSBButton(
                        buttonState = ButtonState(
                            buttonType = ButtonVariant.SECONDARY
                        ),
                        onClick = onCloseClicked,
                        modifier = Modifier.fillMaxWidth(), text = stringResource(id = R.string.purchase_failure_button)
                    )
                }
            }
        }
    }
}
