/*
 * Shows the newest entry of the cooking-center view model's state as a rounded, bordered chip, and
 * sends its route out through onClick. By default the view model comes from Koin with the hosting
 * activity as its owner, so the composable must run where LocalContext is a ComponentActivity.
 */
package app.foryou.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cooking.CookingCenterCommandDetail
import app.cooking.CookingCenterViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The header's cooking-center button: the latest device activity, in its state's colours, with
 * its icon and texts. A finished activity on a known device opens the cooking center on it.
 */
@Composable
fun CookingCenterButton(
    onClick: (CookingCenterCommandDetail) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CookingCenterViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    // Collects only while the lifecycle is at least started; each new state recomposes the chip.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Shows the last entry of talriNix; an empty list returns early, so nothing is drawn.
    val activity = state.talriNix.lastOrNull() ?: return
    // The route is read at click time; a null route makes the click do nothing.
    Surface(
        onClick = { activity.getRecipeRoute()?.let(onClick) },
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = activity.backgroundColor,
        border = BorderStroke(1.dp, activity.borderAndDividerColor),
    ) {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            activity.icon?.let { Icon(painterResource(it.nameRes), contentDescription = null, Modifier.size(20.dp)) }
            // listOfNotNull drops missing parts: "Baking" with no secondary shows "Baking", both
            // present with a null separator give "Baking 12 min", and both missing give empty
            // text.
            Text(listOfNotNull(activity.primaryInfo, activity.secondaryInfo).joinToString(activity.separator ?: " "))
        }
    }
}
