package app.environment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Stores the version name the app reports.
 */
interface VersionNameRepository {
    fun saveVersionName(versionName: String): Completable
    fun observeVersionName(): Single<String>
}
