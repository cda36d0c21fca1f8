/*
 * Adapts a DiskCache to the Cache interface. getEntry and getEditor convert the caller's key with
 * toCacheKey, look it up in DiskCache, and wrap the returned snapshot or editor in a private view
 * class. Both views read file 0 as metadata and file 1 as response headers. Each view can produce
 * the other, so a caller can go from a read snapshot to an editor and back.
 */
package app.cache

import Hh.B_2
import Hh.h_2
import Hh.l_2
import hh.E_2

public class ResponseCache(
    public val maxAge: Long,
    public val headers: B_2,
    public override val fileSystem: l_2,
    repository: E_2,
) : Cache {
    // Two files per entry: index 0 holds the metadata, index 1 the headers.
    private val diskCache = DiskCache(fileSystem, headers, repository, maxAge, 1, 2)

    /**
     * getEntry and getEditor both pass through here, so a given key always reaches the same
     * DiskCache entry whether it is read or edited.
     */
    private fun toCacheKey(key: String): String {
        return h_2.d.e(key).L().p()
    }

    public override fun getEntry(key: String): Cache.CacheEntry? {
        return diskCache.get(toCacheKey(key))?.let { CacheEntryView(it) }
    }

    public override fun getEditor(key: String): Cache.CacheEditor? {
        return diskCache.edit(toCacheKey(key))?.let { CacheEditorView(it) }
    }

    private class CacheEntryView(private val snapshot: DiskCacheSnapshot) : Cache.CacheEntry {

        override fun openEditor(): CacheEditorView? = snapshot.edit()?.let { CacheEditorView(it) }

        override fun getMetadata(): B_2 = snapshot.file(0)

        override fun getResponseHeaders(): B_2 = snapshot.file(1)

        override fun remove() = snapshot.remove()
    }

    private class CacheEditorView(private val editor: DiskCacheEditor) : Cache.CacheEditor {

        override fun getData(): CacheEntryView? = editor.snapshot()?.let { CacheEntryView(it) }

        override fun getMetadata(): B_2 = editor.file(0)

        override fun getResponseHeaders(): B_2 = editor.file(1)

        override fun close() = editor.close()
    }

    public companion object
}
