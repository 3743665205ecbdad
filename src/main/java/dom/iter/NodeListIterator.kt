/*
 * Walks a DOM node list in index order; next throws NoSuchElementException when the list yields no
 * node at the current index.
 */
package dom.iter

import org.w3c.dom.Node
import org.w3c.dom.NodeList
import java.util.NoSuchElementException

/**
 * Iterator for nodes.
 */
internal class NodeListIterator(private val nodes: NodeList) : Iterator<Node> {
    private var index = 0

    override fun hasNext(): Boolean = index < nodes.length

    override fun next(): Node = nodes.item(index++)
        ?: throw NoSuchElementException("No item found in the iterator")
}
