/*
 * Renders a full-width data-protection block: a rounded, bordered row with a title and, when
 * requested, a switch bound to a tracking preference, followed by a divider. The public composable
 * reads the preference from the view model's flow and asks the view model to load it. The private
 * header holds no state: it shows the value it is given and passes each toggle to the view model's
 * setPreference. The switch therefore always shows the latest value emitted by the flow.
 */
package app.profile.dataprotection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.appColors
import app.resources.R
import fsb.FSBText
import typography.appTypography
import org.koin.androidx.compose.koinViewModel

/**
 * Data protection preferences section with header and optional switch.
 *
 * @param showSwitch Whether to show the preference switch
 */
@Composable
fun DataProtectionSection(
    showSwitch: Boolean,
    viewModel: TrackingPreferenceViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and reading value during composition
    // recomposes the section on each new emission.
    val preference = viewModel.preferenceFlow.collectAsStateWithLifecycle()

    // Keyed on the view model, so loading runs on first composition and again only if a different
    // instance is passed, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.loadPreference()
    }

    Column(
        modifier =
            Modifier
                .background(MaterialTheme.appColors.surface.primary)
                .fillMaxWidth(),
    ) {
        DataProtectionHeader(
            showSwitch = showSwitch,
            checked = preference.value,
            onCheckedChange = viewModel::setPreference,
            modifier =
                Modifier
                    .padding(dimensionResource(R.dimen.padding_normal))
                    .fillMaxWidth(),
        )

        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.appColors.surface.divider,
        )
    }
}

@Composable
private fun DataProtectionHeader(
    showSwitch: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape serves both background and border so their corners match.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius))
    // Background and border come before the padding, so the padding sits inside the border.
    Row(
        modifier =
            modifier
                .background(MaterialTheme.appColors.surface.secondary, shape)
                .border(1.dp, MaterialTheme.appColors.border.subtle, shape)
                .padding(dimensionResource(R.dimen.spacing_medium))
                .widthIn(max = 560.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_medium)),
    ) {
        // Weight 1 gives the title all width left over, pushing the switch to the end.
        FSBText(
            modifier =
                Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacing_medium),
                        vertical = dimensionResource(R.dimen.spacing_small),
                    ).weight(1f)
                    .fillMaxWidth(),
            textRes = R.string.data_protection_title,
            style = MaterialTheme.appTypography.bodyMedium,
            color = MaterialTheme.appColors.text.primary,
        )

        // When hidden, the preference is still collected and loaded but nothing displays it.
        if (showSwitch) {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
        }
    }
}
