/*
 * Lays out the edit-profile screen as one padded, centred column driven by the presenter's state
 * flow. The close, save and photo actions come in as callbacks. The name field reads and writes
 * the presenter directly.
 */
package app.profile.editprofile

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garrorio.evromex.R

/**
 * The edit profile screen: close and save on top, the photo (tapped, it opens the photo menu) and
 * the name field; while the profile is saved, a progress indicator stands in for the save button.
 */
@Composable
fun ProfileEditScreen(
    onClose: () -> Unit,
    onSave: () -> Unit,
    onPhotoClick: () -> Unit,
    presenter: ProfileEditPresenter,
) {
    // collectAsState subscribes to uiState while this composable is shown, so each new state
    // redraws the screen.
    val uiState by presenter.uiState.collectAsState()
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
            // While a save runs, the save button is gone, so onSave cannot be tapped again until
            // the state clears the flag.
            if (uiState.isProfileSaveLoading) {
                CircularProgressIndicator()
            } else {
                TextButton(onClick = onSave) { Text(stringResource(R.string.profile_edit_save)) }
            }
        }
        // Uri.EMPTY maps to a null model, so nothing is loaded and only the grey circle shows.
        // clip comes before background, so the grey fill is round as well.
        AsyncImage(
            model = uiState.profileImageUri.takeIf { it != Uri.EMPTY },
            contentDescription = stringResource(R.string.profile_edit_photo),
            modifier = Modifier.size(96.dp).clip(CircleShape).background(Color.LightGray).clickable(onClick = onPhotoClick),
        )
        // The value comes from presenter.profileName, not uiState, and each keystroke goes to
        // updateProfileName. The shown text changes only if that call updates profileName.
        OutlinedTextField(
            value = presenter.profileName.value,
            onValueChange = presenter::updateProfileName,
            label = { Text(stringResource(R.string.profile_edit_name)) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
