// Stand-in for foundation's LazyListScope under its minified name `n0_2` (real scopes flow
// through).
package androidx.compose.foundation.lazy

typealias n0_2 = LazyListScope
