package app.environment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Stores the version name the app reports.
 */
interface VersionNameRepository {
    fun getVersionName(): Single<String>
    fun checkVersion(versionName: String): Completable
}
