/*
 * Gets a FileProvider content URI for a file, under the authority
 * packageName.subAuthority.file_provider.
 */
package app.extensions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

internal fun Context.getFileUri(file: File, subAuthority: String): Uri =
    FileProvider.getUriForFile(this, "$packageName.$subAuthority.file_provider", file)
