// Stand-in for foundation's LazyItemScope under its minified name `e_2` (real scopes flow
// through).
package androidx.compose.foundation.lazy

typealias e_2 = LazyItemScope
