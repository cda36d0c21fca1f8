package image

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Loads, transforms and stores pictures by content address (BitmapTransformer): the picture
 * editor's and the image upload's bitmaps.
 */
interface BitmapContentResolverRepository {
    fun rotate(bitmap: BitmapContent, degrees: Float): Single<BitmapContent>

    fun crop(bitmap: BitmapContent, x: Int, y: Int, width: Int, height: Int): Single<BitmapContent>

    fun scale(bitmap: BitmapContent, width: Int, height: Int): Single<BitmapContent>

    fun loadFromUri(uri: String): Single<BitmapContent>

    /** Emits the content address of the file written. */
    fun saveToFile(bitmap: BitmapContent): Single<String>

    /** Emits the picture's rotation in degrees, read from its EXIF orientation. */
    fun readOrientation(uri: String): Single<Int>

    fun createTempProfileUri(): Single<String>

    fun deleteTemporaryFile(uri: String): Completable
}
