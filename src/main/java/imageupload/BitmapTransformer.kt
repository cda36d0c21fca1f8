/*
 * Edits bitmaps for image upload and handles their files: rotating, cropping and scaling in-memory
 * bitmaps, loading them from a content URI, saving them to cache temp files and returning a URI,
 * reading EXIF orientation and deleting temp files. Each operation is deferred in a Single or
 * Completable, so the work runs only on subscription and on the caller's scheduler. Exceptions
 * surface as stream errors. Every new bitmap is rewrapped through the mapper, so the stored width
 * and height match it.
 */
package imageupload

import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Single as w_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import image.BitmapContent
import image.BitmapContentResolverRepository
import logging.Logger
import app.extensions.getFileUri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.util.Locale

class BitmapTransformer(
    private val context: Context,
    private val mapper: BitmapResultMapper
) : BitmapContentResolverRepository {

    override fun rotate(bitmap: BitmapContent, degrees: Float): w_2<BitmapContent> {
        return w_2.fromCallable {
            val matrix = Matrix().apply { postRotate(degrees) }
            // rotateBitmap builds a new bitmap sized to the rotated bounds, so 90 degrees on a
            // 400x300 source yields 300x400.
            mapper.wrapBitmap(rotateBitmap((bitmap.value as Bitmap), degrees))
        }
    }

    override fun crop(
        bitmap: BitmapContent,
        x: Int,
        y: Int,
        width: Int,
        height: Int
    ): w_2<BitmapContent> {
        // The rectangle must lie inside the source, or createBitmap throws and the Single errors.
        // No matrix or filtering is applied.
        return w_2.fromCallable {
            mapper.wrapBitmap(
                Bitmap.createBitmap(
                    (bitmap.value as Bitmap),
                    x,
                    y,
                    width,
                    height,
                    null,
                    false
                )
            )
        }
    }

    override fun scale(bitmap: BitmapContent, width: Int, height: Int): w_2<BitmapContent> {
        // Filtering smooths the result. The target size is used as given, so aspect ratio is not
        // preserved.
        return w_2.fromCallable {
            mapper.wrapBitmap(
                Bitmap.createScaledBitmap(
                    (bitmap.value as Bitmap),
                    width,
                    height,
                    true
                )
            )
        }
    }

    override fun loadFromUri(uri: String): w_2<BitmapContent> {
        return w_2.fromCallable {
            val parsedUri = Uri.parse(uri)
            // A null descriptor makes the !! throw, which errors the Single.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(parsedUri, "r", null)
            val fileDescriptor: FileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val image = try {
                BitmapFactory.decodeFileDescriptor(fileDescriptor)
            } finally {
                parcelFileDescriptor.close()
            }
            mapper.wrapBitmap(image)
        }
    }

    override fun saveToFile(bitmap: BitmapContent): w_2<String> {
        return w_2.fromCallable {
            // The format is stored as an enum ordinal. A null ordinal falls back to JPEG, and an
            // ordinal with no match makes first() throw. JPEG gives the extension "jpeg".
            val compressFormat =
                bitmap.compressFormat?.let { formatName: Int ->
                    Bitmap.CompressFormat.values()
                        .first { it.ordinal == formatName }
                } ?: Bitmap.CompressFormat.JPEG
            val extension =
                compressFormat.name.lowercase(Locale.ROOT)
            // createTempFile adds random characters between prefix and suffix, so repeated saves
            // get distinct files. A prefix shorter than three characters throws.
            val tempFile = createTempFile(
                context,
                bitmap.fileName ?: "profile",
                ".$extension"
            )
            bitmap.value
                .let {
                    // Quality 100 is the maximum for lossy formats.
                    compressToFile(
                        (it as Bitmap),
                        tempFile,
                        compressFormat,
                        100
                    )
                }
            context.getFileUri(
                tempFile,
                FOLDER_PROFILE
            ).toString()
        }
    }

    override fun readOrientation(uri: String): w_2<Int> {
        return w_2.fromCallable { readExifOrientation(context, Uri.parse(uri)) }
    }

    override fun createTempProfileUri(): w_2<String> {
        return w_2.fromCallable {
            // Creates an empty .jpeg cache file for a caller to fill, and returns its URI instead
            // of the file.
            val tempFileName = FOLDER_PROFILE
            val tempFile = createTempFile(context, tempFileName, ".jpeg")
            context.getFileUri(tempFile, FOLDER_PROFILE).toString()
        }
    }

    override fun deleteTemporaryFile(uri: String): b_2 {
        return b_2.fromAction {
            val parsedUri = Uri.parse(uri)
            val documentFile = DocumentFile.fromSingleUri(context, parsedUri)
            // A null document is ignored. Only a false result from delete() is logged, and nothing is
            // thrown.
            if (documentFile != null && !documentFile.delete()) {
                Logger.error("delete temporary file failed")
            }
        }
    }

    private fun compressToFile(
        bitmap: Bitmap,
        file: File,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 100
    ): File {
        FileOutputStream(file).use { stream ->
            bitmap.compress(format, quality, stream)
        }
        return file
    }

    private fun createTempFile(context: Context, prefix: String, suffix: String = ".jpeg"): File {
        // Files go into the app cache directory.
        return File.createTempFile(prefix, suffix, context.cacheDir)
    }

    // Maps the EXIF orientation tag to a rotation in degrees
    private fun readExifOrientation(context: Context, uri: Uri): Int {
        // A null stream makes the !! throw. A missing tag reads as 0.
        val orientation = context.contentResolver.openInputStream(uri)!!.use { stream ->
            ExifInterface(stream).getAttributeInt("Orientation", 0)
        }
        // Only the plain-rotation values 3, 6 and 8 map to degrees; every other value, mirrored
        // ones included, yields 0.
        return when (orientation) {
            3 -> 180
            6 -> 90
            8 -> 270
            else -> 0
        }
    }

    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Covers the whole source with filtering. The output takes the rotated bounding box, so
        // angles that are not right angles enlarge it.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    private companion object Factory {

        private const val FOLDER_PROFILE = "profile"

    }

}
