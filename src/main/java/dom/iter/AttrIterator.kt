/*
 * Walks a DOM attribute map in index order, casting each item to Attr as it is returned.
 */
package dom.iter

import org.w3c.dom.Attr
import org.w3c.dom.NamedNodeMap

/**
 * Iterator for attributes.
 */
internal class AttrIterator(private val attributes: NamedNodeMap) : Iterator<Attr> {
    private var index = 0

    override fun hasNext(): Boolean = index < attributes.length

    override fun next(): Attr = attributes.item(index++) as Attr

}
