package image

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** Pictures read from and written to the device's content: loading, turning, cutting, scaling, saving. */
interface BitmapContentResolverRepository {
    fun rotate(bitmap: BitmapContent, degrees: Float): Single<BitmapContent>

    fun crop(bitmap: BitmapContent, x: Int, y: Int, width: Int, height: Int): Single<BitmapContent>

    fun scale(bitmap: BitmapContent, width: Int, height: Int): Single<BitmapContent>

    fun loadFromUri(uri: String): Single<BitmapContent>

    fun saveToFile(bitmap: BitmapContent): Single<String>

    fun readOrientation(uri: String): Single<Int>

    fun createTempProfileUri(): Single<String>

    fun deleteTemporaryFile(uri: String): Completable
}
