/*
 * Walks the insertion order of a persistent hash set by starting from a given key and following
 * each entry's next link.
 */
package app.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentHashSetIterator<E>(
    private var nextKey: Any?,
    private val map: Map<Any?, PersistentHashSetLink>
) : Iterator<E> {

    private var index: Int = 0

    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    /**
     * Iteration ends after as many steps as the map has entries, not when a next link is missing,
     * so an empty map yields nothing.
     */
    override fun hasNext(): Boolean = index < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        ensureHasNext()
        val key = nextKey
        index++
        val link = map[key]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($key) has changed after it was added to the persistent set."
            )
        nextKey = link.next
        return key as E
    }
}
