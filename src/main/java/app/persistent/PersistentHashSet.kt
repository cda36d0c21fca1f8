package app.persistent

import app.immutable.PersistentSet
import app.immutable.internal.NoElement
import app.immutable.trie.PersistentHashMap

/**
 * Insertion-ordered set. Each element maps to a link to its previous and next neighbours, and
 * `first` and `last` anchor the chain that iteration follows.
 */
public class PersistentHashSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<Any?, PersistentHashSetLink>,
) : AbstractSet<E>(), PersistentSet<E> {

    public override val size: Int
        get() = map.size

    override fun add(element: E): PersistentSet<E> =
        if (map.containsKey(element)) {
            // Adding an element already present returns this instance, so the element keeps its
            // original position.
            this
        } else if (isEmpty()) {
            // If set is empty, `element` becomes both the first and the last element of the set.
            val newMap = map.put(element, PersistentHashSetLink())
            PersistentHashSet(element, element, newMap)
        } else {
            // If set is not empty, an entry needs to be added, which points to the new `element`
            // (which is the new `last`), and a `next` pointer of the value belonging to the last
            // element should be updated to point to `element`.
            val lastElement = last
            // A non-empty set keeps `last` as a map key, so this lookup is expected to find a
            // link.
            val lastLink = map[lastElement]!!
            val newMap = map
                .put(lastElement, lastLink.withNext(element))
                // If this new element is added to a non-empty set, it becomes the last element.
                .put(element, PersistentHashSetLink(lastElement))
            PersistentHashSet(first, element, newMap)
        }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentHashSetIterator(first, map)
    override fun remove(element: E): PersistentSet<E> {
        val link = map[element] ?: return this
        var newMap = map.remove(element)

        // Neighbours are re-linked after the removal, so the chain skips the removed element in
        // both directions.
        if (link.hasPrevious) {
            val element = newMap[link.previous]!!
            newMap = newMap.put(link.previous, element.withNext(link.next))
        }

        if (link.hasNext) {
            val element = newMap[link.next]!!
            newMap = newMap.put(link.next, element.withPrevious(link.previous))
        }

        // Removing the first element makes its successor the new `first`. Removing the last
        // element likewise makes its predecessor the new `last`.
        val newFirst = if (!link.hasPrevious) {
            link.next
        } else first
        val newLast = if (!link.hasNext) {
            link.previous
        } else last

        return PersistentHashSet(newFirst, newLast, newMap)
    }

    public companion object Empty {
        /**
         * Shared empty instance. `NoElement` fills `first` and `last` because there is no element
         * yet.
         */
        private val EMPTY: PersistentHashSet<Nothing> =
            PersistentHashSet(NoElement, NoElement, PersistentHashMap.empty())

        public fun <E> empty(): PersistentSet<E> = EMPTY
    }
}
