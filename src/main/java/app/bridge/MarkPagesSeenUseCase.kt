/*
 * Forwards the ids of seen pages to the connector's fetchItems call and returns its Completable
 * unchanged.
 */
package app.bridge

import io.reactivex.rxjava3.core.Completable

class MarkPagesSeenUseCase(private val whatsNewRepository: ConnectorApi) {

    fun markPagesSeen(seenPagesIds: List<Int>): Completable {
        return whatsNewRepository.fetchItems(seenPagesIds)
    }

}
