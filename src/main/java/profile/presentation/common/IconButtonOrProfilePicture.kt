/*
 * Shows a profile picture slot as either a circular add button or the loaded picture, picked by a
 * flag. IconButtonOrProfilePicture passes the same modifier and click callback to whichever of the
 * two composables it picks. Only the button uses iconSize and the enabled flag, and only the
 * picture uses imageUrl.
 */
package profile.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import fsb.Button
import fsb.FieldState
import fsb.FsbButtonDefaults
import icons.FsbIcons
import image.AsyncImage
import theme.fsbColors

@Composable
fun IconButtonOrProfilePicture(
    modifier: Modifier = Modifier,
    isAddButton: Boolean,
    isEditBtnEnabled: Boolean = true,
    imageUrl: String?,
    iconSize: Dp,
    onEditClicked: () -> Unit = {},
) {
    // When isAddButton is true, imageUrl is ignored even if it is non-null. Otherwise iconSize and
    // isEditBtnEnabled have no effect.
    when {
        isAddButton -> AddPictureButton(
            onEditClicked = onEditClicked,
            isEditBtnEnabled = isEditBtnEnabled,
            iconSize = iconSize,
            modifier = modifier
        )

        else -> ProfilePicture(
            imageUrl = imageUrl,
            onEditClicked = onEditClicked,
            modifier = modifier
        )
    }
}

@Composable
fun AddPictureButton(
    onEditClicked: () -> Unit,
    isEditBtnEnabled: Boolean,
    iconSize: Dp,
    modifier: Modifier
) {
    // minSize uses iconSize for both sides, and padding is zero, so an iconSize of 48.dp gives a
    // circle of at least 48 by 48 dp.
    Button(
        onEditClicked,
        modifier = modifier,
        icon = ImageVector.vectorResource(FsbIcons.Add),
        isEnabled = FieldState.isEnabled(isEditBtnEnabled),
        minSize = DpSize(iconSize, iconSize),
        padding = PaddingValues(0.dp),
        buttonShape = FsbButtonDefaults.circleShape
    )
}

@Composable
fun ProfilePicture(imageUrl: String?, onEditClicked: () -> Unit, modifier: Modifier) {
    // Clipping before clickable keeps the click indication inside the circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable {
                // The picture takes no enabled flag, so it stays clickable even when
                // isEditBtnEnabled is false.
                onEditClicked()
            },
        contentAlignment = Alignment.Center
    ) {
        // Round 192dp image on a themed background that shows while it loads
        AsyncImage(
            imageUrl,
            Modifier
                .size(192.dp)
                .clip(CircleShape)
                .background(MaterialTheme.fsbColors.background.secondary),
            null,
            ContentScale.Crop,
            null
        )
    }
}
