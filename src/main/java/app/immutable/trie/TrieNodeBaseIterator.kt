package app.immutable.trie

/**
 * Base iterator over the buffer of a persistent trie node.
 */
abstract class TrieNodeBaseIterator : Iterator<Any?> {

    /**
     * Entries fill [0, size) as key-value slot pairs, and child nodes fill [size, nodes.size).
     */
    private var size = 0
    private var index = 0
    private var nodes: Array<Any?> = TrieNode.e.a().p()

    /**
     * Returns true if the index is still within the entry range of the node.
     */
    fun hasNextInRange(): Boolean {
        return index < size
    }

    /**
     * Returns true if the index is past the entry range and still within the node buffer.
     */
    fun isNodeAvailable(): Boolean {
        A0.a_2.a(index >= size)
        return index < nodes.size
    }

    /**
     * Moves the index past one key-value entry.
     */
    fun skipEntry() {
        A0.a_2.a(hasNextInRange())
        // A key and its value take two adjacent slots. E.g. size 4 holds entries at 0 and 2.
        index += 2
    }

    /**
     * Moves the index past one child node.
     */
    fun advance() {
        A0.a_2.a(isNodeAvailable())
        index++
    }

    /**
     * Sets the node buffer and entry range size and moves the index to the start.
     */
    fun reset(nodes: Array<Any?>, index: Int) {
        // The second argument becomes the entry range size, and the index always restarts at 0.
        initialize(nodes, index, 0)
    }

    /**
     * Sets the node buffer, the entry range size and the index.
     */
    fun initialize(nodes: Array<Any?>, rootSize: Int, rootIndex: Int) {
        this.nodes = nodes
        size = rootSize
        index = rootIndex
    }

    protected fun getInd() = index

    protected fun setInd(index: Int) {
        this.index = index
    }

    protected fun getNodes() = nodes

    fun currentElement(): Any? {
        A0.a_2.a(hasNextInRange())
        return nodes[index]
    }

    fun currentNode(): TrieNode<*, *> {
        A0.a_2.a(isNodeAvailable())
        return nodes[index] as TrieNode<*, *>
    }

    /**
     * Only entries count here; child nodes are reached through isNodeAvailable and currentNode.
     */
    override fun hasNext(): Boolean {
        return hasNextInRange()
    }
}
