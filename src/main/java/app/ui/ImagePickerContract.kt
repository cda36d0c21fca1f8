/*
 * Activity result contract that opens either a gallery picker or a generic content chooser, both
 * with an image MIME type, and returns the chosen URI.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class ImagePickerContract : ActivityResultContract<ImagePickerContract.PickSource, Uri?>() {

    sealed class PickSource {
        data object Gallery : PickSource()
        data object Documents : PickSource()
    }

    override fun createIntent(context: Context, input: PickSource): Intent {
        val baseIntent = when (input) {
            PickSource.Documents -> Intent(Intent.ACTION_GET_CONTENT)
            PickSource.Gallery -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        return baseIntent.apply { type = "image/*" }
    }

    /**
     * Returns null when no intent or no data comes back; the result code is not checked.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent?.data
    }

    companion object
}
