// Stand-in: names the app's code gives served library types in package kp; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package kp

import kotlinx.collections.immutable.toImmutableList as libToImmutableList

typealias ImmutableList2<E> = kotlinx.collections.immutable.ImmutableList<E>
typealias ImmutableSet2<E> = kotlinx.collections.immutable.ImmutableSet<E>
typealias GroupMap<K, V> = kotlinx.collections.immutable.ImmutableMap<K, V>

/** The shipped minified name of toImmutableList(). */
fun <T> Iterable<T>.i(): kotlinx.collections.immutable.ImmutableList<T> = libToImmutableList()
