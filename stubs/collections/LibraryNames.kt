// Stand-in: names the app's code gives served library types in package collections; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package collections

typealias ImmutableList2<E> = kotlinx.collections.immutable.ImmutableList<E>
typealias GroupMap<K, V> = kotlinx.collections.immutable.ImmutableMap<K, V>
