/*
 * Emits the version name held by the repository as a single value.
 */
package app.environment

import io.reactivex.rxjava3.core.Single

class VersionNameProvider(private val repository: VersionNameRepository) {

    fun getVersionName(): Single<String> = repository.observeVersionName()
}
