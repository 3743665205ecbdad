// Stand-in: kotlinx.collections.immutable's builder functions (served) under the package kp that
// the app's code imports them from; each hands on to the library.
@file:JvmName("KpCollectionFunctions")
package kp

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.ImmutableList as LibImmutableList
import kotlinx.collections.immutable.persistentMapOf as libPersistentMapOf
import kotlinx.collections.immutable.toImmutableList as libToImmutableList

fun <K, V> persistentMapOf(vararg pairs: Pair<K, V>): PersistentMap<K, V> = libPersistentMapOf(*pairs)

fun <T> Iterable<T>.toImmutableList(): LibImmutableList<T> = libToImmutableList()
