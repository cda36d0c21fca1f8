package app.photopicker

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class MediaPicker(private val activity: ComponentActivity, private val caller: ActivityResultCaller = activity) {
    private lateinit var pickVisualMedia: ActivityResultLauncher<PickVisualMediaRequest>

    val isPhotoPickerAvailable: Boolean
        get() = PickVisualMedia.isPhotoPickerAvailable(activity)

    /**
     * Must run before launchPicker, or the lateinit launcher throws. AndroidX also requires
     * registration before the caller is started. A null uri (picker dismissed) never reaches the
     * callback.
     */
    fun registerPickerCallback(onMediaSelected: (Uri) -> Unit) {
        pickVisualMedia = caller.registerForActivityResult(PickVisualMedia()) { uri ->
            uri?.let { onMediaSelected(it) }
        }
    }

    fun launchPicker() {
        // Restricts the picker to images only.
        pickVisualMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }
}
