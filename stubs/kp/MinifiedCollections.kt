// Stand-in: kotlinx.collections.immutable (served) under more of its minified names in package kp:
// a_2 the builder and conversion functions
// (b persistentListOf, c persistentMapOf, e/i toImmutableList, j toImmutableMap).
@file:JvmName("KpMinifiedCollections")
package kp

import kotlinx.collections.immutable.toImmutableList as libToImmutableList
import kotlinx.collections.immutable.toImmutableMap as libToImmutableMap

object a_2 {
    @JvmStatic
    fun <E> b(vararg elements: E): kotlinx.collections.immutable.PersistentList<E> =
        kotlinx.collections.immutable.persistentListOf(*elements)

    @JvmStatic
    fun <K, V> c(vararg pairs: Pair<K, V>): kotlinx.collections.immutable.PersistentMap<K, V> =
        kotlinx.collections.immutable.persistentMapOf(*pairs)

    @JvmStatic
    fun <E> e(elements: Iterable<E>): kotlinx.collections.immutable.ImmutableList<E> = elements.libToImmutableList()

    @JvmStatic
    fun <E> i(elements: Iterable<E>): kotlinx.collections.immutable.ImmutableList<E> = elements.libToImmutableList()

    @JvmStatic
    fun <K, V> j(map: Map<K, V>): kotlinx.collections.immutable.ImmutableMap<K, V> = map.libToImmutableMap()
}
