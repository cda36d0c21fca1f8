/*
 * Copies an image into one fixed cache file, replacing any earlier copy, and emits that file's URI
 * as text. The copy runs on subscription, and an I/O failure arrives as the Single's error.
 */
package app.share

import android.content.Context
import app.extensions.getFileUri
import app.file.loading.FileLoader
import io.reactivex.rxjava3.core.Single
import java.io.File

class ShareImageWriter(
    private val context: Context
) : FileLoader {

    override fun load(imageFile: File): Single<String> {
        return Single.fromCallable {
            val shareImageFile = context.cacheFile("sharerecipe.jpg")
            imageFile.copyTo(shareImageFile, overwrite = true)
            context.getFileUri(shareImageFile, "sharerecipe").toString()
        }
    }

    private fun Context.cacheFile(name: String): File = File(cacheDir, name)
}
