package app.devices

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import dimens.Spacing
import fsb.FSBText
import resources.TextResources
import typography.appTypography
import androidx.compose.foundation.layout.padding

/** The text above the devices that tells what the list of devices and accessories is. */
@Composable
internal fun DevicesAndAccessoriesQuality() {
  FSBText(
    textRes = TextResources.devicesAndAccessoriesDescription,
    modifier = Modifier.padding(Spacing.large).testTag("devicesAndAccessoriesDescription"),
    style = MaterialTheme.appTypography.titleMedium,
  )
}
