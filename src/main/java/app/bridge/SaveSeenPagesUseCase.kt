/*
 * Passes the seen-pages string straight to the connector's lookupUser call and returns its
 * Completable untouched.
 */
package app.bridge

import io.reactivex.rxjava3.core.Completable

class SaveSeenPagesUseCase(private val whatsNewRepository: ConnectorApi) {

    fun saveSeenPages(seenPagesAsString: String): Completable =
        whatsNewRepository.lookupUser(seenPagesAsString)

}
