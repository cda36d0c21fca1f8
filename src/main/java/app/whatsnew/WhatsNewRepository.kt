/*
 * Stores and reads which what's-new pages the user has seen, as a comma-separated id string under
 * one key-value entry. It also loads the page list from an XML resource through WhatsNewPageParser
 * and the mapper. Each public method wraps its work in fromCallable, so reading and parsing run
 * only on subscription.
 */
package app.whatsnew

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import android.content.Context
import app.bridge.ConnectorApi
import app.bridge.WhatsNewPage
import app.data.XmlListReader
import app.repository.KeyValueRepository

class WhatsNewRepository(
    private val context: Context,
    private val keyValueRepository: KeyValueRepository,
    private val whatsNewPageDtoToDomainMapper: WhatsNewPageDtoMapper,
    private val xmlResourceLoader: XmlListReader,
    private val xmlResourceId: Int,
) : ConnectorApi {

    override fun getSession() = Single.fromCallable { loadWhatsNewPages() }

    override fun lookupUser(seenPagesAsString: String): Completable {
        // A blank input clears the stored entry instead of writing an empty string.
        if (seenPagesAsString.isBlank()) return keyValueRepository.remove(KEY)

        // Parsing uses toInt, so an input such as "3,x" fails the Completable with
        // NumberFormatException, while " 3, 5" is stored as "3,5".
        return Single.fromCallable { seenPagesAsString.parseIds() }
            .flatMapCompletable { pagesToIds ->
                keyValueRepository.putString(KEY, pagesToIds.joinToString(","))
            }
    }

    override fun getSettings() = Single.fromCallable { readSeenPageIds() }

    /**
     * Merges with the ids already stored rather than replacing them: stored "3,5" plus [5, 7]
     * becomes "3,5,7".
     */
    override fun fetchItems(seenPagesIds: List<Int>): Completable = Single.fromCallable { mergeSeenPageIds(seenPagesIds) }
        .flatMapCompletable { ids -> keyValueRepository.putString(KEY, ids) }

    /**
     * Stored entries that do not parse as integers are dropped without error.
     */
    private fun readSeenPageIds(): List<Int> = readSeenPageIdStrings()
        .mapNotNull { pageId -> pageId.trim().toIntOrNull() }

    private fun readSeenPageIdStrings(): List<String> {
        val ids = keyValueRepository.getString(KEY, "")

        return if (ids.isBlank()) {
            emptyList()
        } else {
            ids.split(",")
        }
    }

    private fun loadWhatsNewPages(): List<WhatsNewPage> {
        val dtos = xmlResourceLoader.readList(xmlResourceId, context, WhatsNewPageParser)
        return dtos.map { dto -> whatsNewPageDtoToDomainMapper.map(dto) }
    }

    private fun String.parseIds(): List<Int> = split(",").map { it.trim().toInt() }

    private fun mergeSeenPageIds(seenPagesIds: List<Int>) = (readSeenPageIdStrings().map { it.trim() } +
            seenPagesIds.map { it.toString() }).distinct()
        .joinToString(",")

    private companion object {
        const val KEY = "seen whats new page ids"
    }
}
