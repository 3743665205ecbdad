// Stand-in: the minified name `h` of the served kotlinx.collections.immutable.toImmutableSet, as the
// app's Kotlin calls it on an Iterable (kp.i beside it is toImmutableList).
package kp

import kotlinx.collections.immutable.toImmutableSet as libToImmutableSet

fun <T> Iterable<T>.h(): kotlinx.collections.immutable.ImmutableSet<T> = libToImmutableSet()
