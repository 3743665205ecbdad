// Stand-ins: minified names the inbox's contact search gives the Kotlin library's read-only List
// (the networks and accounts a recipient check walks); typealiases.
package collections

typealias BridgeEntries<E> = List<E>
typealias ItemList<E> = List<E>
