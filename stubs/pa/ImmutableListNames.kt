// Stand-ins: kotlinx.collections.immutable's toImmutableList (served) under the minified name
// (`pa.f`) that the contact provider's lowered build calls.
package pa

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

fun <T> Iterable<T>.f(): ImmutableList<T> = toImmutableList()
