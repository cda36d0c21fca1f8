/*
 * Draws a tappable circular profile avatar. A ring around it is highlighted only when the state's
 * debug remote config flag is on. The avatar is loaded from the state's image URL when one is
 * present, otherwise a placeholder drawable is shown, and both the outer box and the inner circle
 * call the same click callback.
 */
package app.foryou.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.quavetor.showAsyncImage
import app.resources2.ColorIds
import app.resources2.DrawableIds
import image.loading.ImageLoadState.Content
import theme.appTheme

@Composable
fun ProfileButton(
    onProfileClick: () -> Unit,
    state: Content,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes before size, so the layout takes 64dp with a 48dp inner area, and only that
    // area reacts to taps and carries the test tag.
    Box(
        modifier =
            Modifier
                .padding(8.dp)
                .size(48.dp)
                .clickable { onProfileClick() }
                .testTag("profileButton"),
        contentAlignment = Alignment.Center,
    ) {
        // The ring is always 2dp wide and is only transparent when the flag is off, so toggling
        // the flag changes color without shifting the layout.
        Box(
            modifier =
                Modifier.border(
                    BorderStroke(
                        2.dp,
                        if (!state.isDebugRemoteConfigEnabled) Color.Transparent else MaterialTheme.appTheme.colors.highlight,
                    ),
                    CircleShape,
                ),
        ) {
            // Clip comes first, so the fill, the inner border and the bounded ripple from the
            // remembered interaction source all stay inside the circle, while the 2dp padding
            // leaves room for the outer ring.
            Box(
                modifier =
                    Modifier
                        .padding(2.dp)
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(colorResource(ColorIds.colorSuggestedColor), CircleShape)
                        .border(BorderStroke(2.dp, MaterialTheme.appTheme.outlineColors.border), CircleShape)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(bounded = true, color = MaterialTheme.appTheme.colors.ripple),
                            onClick = { onProfileClick() },
                        ),
            ) {
                // Only an empty URL shows the placeholder, and any non-empty string goes to the
                // async loader.
                if (state.imageUrl.isNotEmpty()) {
                    state.imageUrl.showAsyncImage(contentDescription = null, contentScale = ContentScale.Crop)
                } else {
                    Image(
                        painter = painterResource(id = DrawableIds.profilePlaceholder),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
