// Stand-ins: kotlinx.collections.immutable's toImmutableList (served) under the minified name
// (`pa.f`) that the contact provider's lowered build calls, and its ImmutableMap (`pa.c_2`, below).
package pa

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

fun <T> Iterable<T>.f(): ImmutableList<T> = toImmutableList()

// kotlinx.collections.immutable's ImmutableMap (served) under the minified name (`pa.c_2`) that the
// conversation's date picker dialog names.
typealias c_2<K, V> = kotlinx.collections.immutable.ImmutableMap<K, V>
