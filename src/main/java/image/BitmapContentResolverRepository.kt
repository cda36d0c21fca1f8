package image

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The app's store of bitmaps on the device: loads, transforms and writes them to shareable files.
 */
interface BitmapContentResolverRepository {
    fun rotate(bitmap: BitmapContent, degrees: Float): Single<BitmapContent>

    fun crop(bitmap: BitmapContent, x: Int, y: Int, width: Int, height: Int): Single<BitmapContent>

    fun scale(bitmap: BitmapContent, width: Int, height: Int): Single<BitmapContent>

    fun loadFromUri(uri: String): Single<BitmapContent>

    /** Writes the bitmap to a file and gives the file's content URI. */
    fun saveToFile(bitmap: BitmapContent): Single<String>

    fun readOrientation(uri: String): Single<Int>

    fun createTempProfileUri(): Single<String>

    fun deleteTemporaryFile(uri: String): Completable
}
