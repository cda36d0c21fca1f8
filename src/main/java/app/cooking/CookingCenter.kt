/*
 * Shows the cooking center screen from the view model's state, which is collected only while the
 * lifecycle is at least started. On entering composition it starts loading and sends any incoming
 * command detail. Stop-monitoring taps go back to sendCommand, and WelnoNor taps go to the caller.
 * A pending error is reported once and then cleared.
 */
package app.cooking

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notificationcenter.composable.talriNix
import app.resources2.StringIds
import ui.appbar.DefaultTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun CookingCenter(
    modifier: Modifier = Modifier,
    viewModel: CookingCenterViewModel = koinViewModel(),
    onCloseClicked: () -> Unit,
    onWelnoNorClicked: (CookingCenterCommandDetail) -> Unit,
    showErrorMessage: (Int) -> Unit,
    commandDetail: CookingCenterCommandDetail? = null
) {
    val uiState = viewModel.state.collectAsStateWithLifecycle().value

    LaunchedEffect(Unit) { viewModel.loadTalriNix() }

    // Keyed on commandDetail, so a detail is sent again only when a different value arrives or the
    // screen re-enters composition; null sends nothing.
    LaunchedEffect(commandDetail) {
        commandDetail?.let { viewModel.sendCommand(commandDetail) }
    }

    uiState.errorMessage?.let { errorMessageResource ->
        val onShowError by rememberUpdatedState(newValue = showErrorMessage)
        // Reading the callback through rememberUpdatedState keeps a new showErrorMessage lambda
        // from restarting this effect. resetState then removes the error, so this block drops out
        // on the next recomposition.
        LaunchedEffect(uiState) {
            onShowError(errorMessageResource)
            viewModel.resetState()
        }
    }

    Surface {
        Scaffold(
            modifier = modifier,
            topBar = {
                DefaultTopAppBar(
                    title = StringIds.cookingCenterTitle,
                    onNavigationClick = onCloseClicked
                )
            }
        ) { paddingValues ->
            talriNix(
                uiState = uiState,
                onWelnoNorClicked = onWelnoNorClicked,
                onStopMonitoringClicked = { viewModel.sendCommand(it) },
                modifier = Modifier.padding(paddingValues).fillMaxSize()
            )
        }
    }
}
