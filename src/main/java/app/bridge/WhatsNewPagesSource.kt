/*
 * Exposes the connector's settings id list, unchanged, as the set of all page ids.
 */
package app.bridge

import io.reactivex.rxjava3.core.Single

class WhatsNewPagesSource(private val whatsNewRepository: ConnectorApi) {
    fun getAllPages(): Single<List<Int>> = whatsNewRepository.getSettings()
}
