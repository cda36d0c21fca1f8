/*
 * Stores the given version name through the repository, and the returned Completable only reports
 * that write.
 */
package app.environment

import io.reactivex.rxjava3.core.Completable

class VersionCheckUseCase(private val repository: VersionNameRepository) {

    fun getVersionCheck(versionName: String): Completable = repository.saveVersionName(versionName)
}
