// Stand-in for foundation's OverscrollEffect under its minified name `p1_2` (real objects flow
// through).
package androidx.compose.foundation

typealias p1_2 = OverscrollEffect
