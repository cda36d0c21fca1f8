package app.immutable.trie

/**
 * Utility singleton for managing the buffers of trie nodes.
 *
 * A node buffer holds key-value pairs followed by child nodes.
 */
object TrieNodeArrays {
    /**
     * Inserts a key-value entry into the node array.
     */
    fun insertPair(
        array: Array<Any?>,
        muplicand: Int,
        key: Any?,
        value: Any?
    ) = array.copyInsertingPair(muplicand, key, value)

    /**
     * Removes a key-value entry from the node array.
     */
    fun removePair(
        array: Array<Any?>,
        removalIndex: Int
    ) = array.copyRemovingPair(removalIndex)

    /**
     * Removes a single element from the node array.
     */
    fun removeEntry(
        array: Array<Any?>,
        removalIndex: Int
    ) = array.copyRemovingEntry(removalIndex)

    /**
     * Replaces an entry with a node.
     */
    fun replacePairWithNode(
        array: Array<Any?>,
        elementIndex: Int,
        elementHash: Int,
        node: TrieNode<*, *>
    ) = array.copyReplacingPairWithNode(elementIndex, elementHash, node)

    /**
     * Replaces an element with a key-value entry inserted at another index.
     */
    fun insertPairAt(
        array: Array<Any?>,
        nodeBitFragment: Int,
        elementHash: Int,
        key: Any?,
        value: Any?
    ) = array.copyInsertingPairAt(nodeBitFragment, elementHash, key, value)

    /**
     * Creates a copy of the current array with a key-value entry inserted at a certain position.
     */
    private fun Array<Any?>.copyInsertingPair(
        insertIndex: Int,
        elementKey: Any?,
        elementValue: Any?
    ): Array<Any?> {
        // The key and value go to insertIndex and insertIndex + 1, and the tail shifts right by
        // two. E.g. for size 4 and insertIndex 2, old slots 2 and 3 move to 4 and 5. insertIndex
        // must lie in 0..size or copyInto throws.
        val newArray: Array<Any?> = arrayOfNulls(size + 2)

        this
            .copyInto(
                destination = newArray,
                startIndex = 0,
                endIndex = insertIndex
            )

        this
            .copyInto(
                destination = newArray,
                destinationOffset = insertIndex + 2,
                startIndex = insertIndex,
                endIndex = size
            )

        newArray[insertIndex] = elementKey
        newArray[insertIndex + 1] = elementValue

        return newArray
    }

    /**
     * Creates a copy of the current array without the entry at the specified index.
     */
    private fun Array<Any?>.copyRemovingPair(
        removalIndex: Int
    ): Array<Any?> {
        // removalIndex + 2 must not exceed size. E.g. for size 6 and removalIndex 2, old slots 4
        // and 5 move to 2 and 3.
        val newArray: Array<Any?> = arrayOfNulls(size - 2)

        this
            .copyInto(
                destination = newArray,
                startIndex = 0,
                endIndex = removalIndex
            )

        this
            .copyInto(
                destination = newArray,
                destinationOffset = removalIndex,
                startIndex = removalIndex + 2,
                endIndex = size
            )

        return newArray
    }

    /**
     * Creates a copy of the current array without the element at the specified index.
     */
    private fun Array<Any?>.copyRemovingEntry(
        removalIndex: Int
    ): Array<Any?> {
        val newArray: Array<Any?> = arrayOfNulls(size - 1)

        this
            .copyInto(
                destination = newArray,
                startIndex = 0,
                endIndex = removalIndex
            )

        this
            .copyInto(
                destination = newArray,
                destinationOffset = removalIndex,
                startIndex = removalIndex + 1,
                endIndex = size
            )

        return newArray
    }

    /**
     * Creates a copy of the current array and replaces the entry with a node instance for the
     * specified entry and node indices.
     */
    private fun Array<Any?>.copyReplacingPairWithNode(
        elementIndex: Int,
        elementHash: Int,
        node: TrieNode<*, *>
    ): Array<Any?> {
        // One pair goes out (-2) and one node comes in (+1). elementHash is the old position the
        // node lands before, and needs elementIndex + 2 <= elementHash <= size. E.g. [k0, v0, k1,
        // v1, n0] with elementIndex 0 and elementHash 4 gives [k1, v1, node, n0].
        val newArray: Array<Any?> = arrayOfNulls(size - 1)

        this
            .copyInto(
                destination = newArray,
                startIndex = 0,
                endIndex = elementIndex
            )

        this
            .copyInto(
                destination = newArray,
                destinationOffset = elementIndex,
                startIndex = elementIndex + 2,
                endIndex = elementHash
            )

        newArray[elementHash - 2] = node

        this
            .copyInto(
                destination = newArray,
                destinationOffset = elementHash - 1,
                startIndex = elementHash,
                endIndex = size
            )

        return newArray
    }

    /**
     * Extracts the bit fragment from a bit pattern at a specified index.
     */
    fun bitFragment(bitPattern: Int, index: Int): Int {
        // Keeps the five bits starting at index, so the result is always 0..31; the mask also
        // drops the sign bits that shr copies in. E.g. 0b1100000 with index 5 gives 3.
        return (bitPattern shr index) and 0b00011111
    }

    /**
     * Creates a copy of the current array where the element at [elementIndex] is removed and a
     * key-value entry is inserted at [nodeMapIndex].
     */
    private fun Array<Any?>.copyInsertingPairAt(
        elementIndex: Int,
        nodeMapIndex: Int,
        elementHash: Any?,
        elementBytes: Any?
    ): Array<Any?> {
        // The tail must move before the middle, because the second copy writes up to elementIndex
        // + 1 and would overwrite it. Requires nodeMapIndex <= elementIndex. E.g. [k0, v0, n0, n1]
        // with elementIndex 2 and nodeMapIndex 2 gives [k0, v0, elementHash, elementBytes, n1].
        return copyOf(size + 1)
            .apply {
                // The destination array is the original array with one additional entry, hence the
                // entry offset needs to be shifted to the right
                copyInto(
                    destination = this,
                    destinationOffset = elementIndex + 2,
                    startIndex = elementIndex + 1,
                    endIndex = this@copyInsertingPairAt.size
                )

                copyInto(
                    destination = this,
                    destinationOffset = nodeMapIndex + 2,
                    startIndex = nodeMapIndex,
                    endIndex = elementIndex
                )

                this[nodeMapIndex] = elementHash
                this[nodeMapIndex + 1] = elementBytes
            }
    }
}
